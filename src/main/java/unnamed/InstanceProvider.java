/*
 * One method that hands back an object, typed only as Object.
 */
package unnamed;

/** Provides an instance, as ContextFactory does. */
public interface InstanceProvider {
    Object get();
}
