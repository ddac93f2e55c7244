/*
 * Produces a value of type T on each get call, taking no arguments.
 */
package unnamed;

public interface Supplier<T> {
    T get();
}
