/*
 * Declares three boolean state queries for implementers to answer, with no behavior of its own.
 */
package unnamed;

public interface FlagProvider {
    boolean isAvailable();
    
    boolean isRunning();
    
    boolean isComplete();
}
