/*
 * Trims a stack trace array by keeping its head and tail frames.
 */
package unnamed;

/** Keeps the first and the last frames of a stack trace, dropping the middle, to at most trimmedSize frames. */
public class MiddleOutStrategy implements StackTraceTrimmingStrategy {
    public final int trimmedSize;

    public MiddleOutStrategy(int trimmedSize) {
        this.trimmedSize = trimmedSize;
    }

    @Override
    public StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] stackTrace) {
        // Short traces come back as the same array, not a copy.
        if (stackTrace.length <= trimmedSize) {
            return stackTrace;
        }
        // The front gets the extra frame on odd sizes: trimmedSize 5 on 10 frames keeps frames 0-2
        // and 8-9.
        int backHalf = trimmedSize / 2;
        int frontHalf = trimmedSize - backHalf;
        StackTraceElement[] trimmed = new StackTraceElement[trimmedSize];
        System.arraycopy(stackTrace, 0, trimmed, 0, frontHalf);
        System.arraycopy(stackTrace, stackTrace.length - backHalf, trimmed, frontHalf, backHalf);
        return trimmed;
    }
}
