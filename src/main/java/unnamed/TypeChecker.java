/*
 * Tests whether a class or a ModelDescriptor is supported by an implementation.
 */
package unnamed;

public interface TypeChecker {
    boolean isSupportedClass(Class<?> cls);

    boolean isSupportedDescriptor(ModelDescriptor descriptor);
}
