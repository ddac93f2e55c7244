/*
 * Declares two boolean status queries, released and closed, for implementers to answer.
 */
package unnamed;

public interface StatusProvider {
    boolean isReleased();
    
    boolean isClosed();
}
