/*
 * Holds two fixed integer limits, one on custom exception events and one on completed sessions,
 * set once at construction.
 */
package unnamed;

public class SessionLimits {
    public final int maxCustomExceptionEvents;

    public final int maxCompleteSessionsCount;

    public SessionLimits(int maxCustomExceptionEvents, int maxCompleteSessionsCount) {
        this.maxCustomExceptionEvents = maxCustomExceptionEvents;
        this.maxCompleteSessionsCount = maxCompleteSessionsCount;
    }
}
