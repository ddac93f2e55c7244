/*
 * Declares size, element and primitive-kind queries for implementers, with no behavior of its own.
 */
package unnamed;

public interface ValueHolder {
    int size();
    
    EventOrBuilder getElement();
    
    boolean isPrimitive();
}
