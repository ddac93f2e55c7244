/*
 * Tracks request failures by HTTP status code and decides when the next request may go out.
 * updateBackoff records a response and sets a deadline from getBackoffTime, and canRequest
 * compares the clock against that deadline. failureCount is the only input that varies between
 * calls, and the methods that touch it are synchronized on the instance.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public class BackoffPolicy {
    public static final long DEFAULT_BACKOFF_MILLIS;
    public static final long MAX_BACKOFF_MILLIS;
    public final TokenValidator clock;
    public long nextRequestTime;
    public int failureCount;
    
    public BackoffPolicy() {
        clock = TokenValidator.getDefaultInstance();
    }
    
    public synchronized void updateBackoff(final int statusCode) {
        if (isFinalResponse(statusCode)) {
            reset();
            return;
        }
        // The count is raised before the wait is computed, so the first failure already uses 2^1
        // rather than 2^0.
        ++failureCount;
        final long backoffTime = getBackoffTime(statusCode);
        nextRequestTime = clock.currentTimeMillis() + backoffTime;
    }
    
    public final synchronized void reset() {
        failureCount = 0;
    }
    
    public final synchronized long getBackoffTime(final int statusCode) {
        if (!isRetriableCode(statusCode)) {
            // Any code other than 429 or 5xx, such as 400, waits the full 24-hour default instead
            // of the exponential delay.
            return BackoffPolicy.DEFAULT_BACKOFF_MILLIS;
        }
        // The wait grows with failureCount plus jitter, capped at 1,800,000 ms (30 minutes). With
        // failureCount 3 the base is 8. From failureCount 21 (2^21 = 2,097,152) the base alone
        // exceeds the cap.
        return (long)Math.min(Math.pow(2.0, failureCount) + clock.randomJitter(), BackoffPolicy.MAX_BACKOFF_MILLIS);
    }
    
    public static boolean isRetriableCode(final int statusCode) {
        return statusCode == 429 || (statusCode >= 500 && statusCode < 600);
    }
    
    public static boolean isFinalResponse(final int statusCode) {
        return (statusCode >= 200 && statusCode < 300) || statusCode == 401 || statusCode == 404;
    }
    
    public synchronized boolean canRequest() {
        // A zero count allows a request whatever nextRequestTime holds, because reset clears only
        // the count and leaves the old deadline in place.
        return failureCount == 0 || clock.currentTimeMillis() > nextRequestTime;
    }
    
    static {
        DEFAULT_BACKOFF_MILLIS = TimeUnit.HOURS.toMillis(24L);
        MAX_BACKOFF_MILLIS = TimeUnit.MINUTES.toMillis(30L);
    }
}
