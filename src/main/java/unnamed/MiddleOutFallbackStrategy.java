package unnamed;

/**
 * Tries each strategy in turn, then cuts from the middle if the trace is still too long.
 */
public class MiddleOutFallbackStrategy implements StackTraceTrimmingStrategy {

    public final int maxStackSize;
    public final StackTraceTrimmingStrategy[] strategies;
    public final MiddleOutStrategy trimmer;

    public MiddleOutFallbackStrategy(int maxStackSize, StackTraceTrimmingStrategy... strategies) {
        this.maxStackSize = maxStackSize;
        this.strategies = strategies;
        this.trimmer = new MiddleOutStrategy(maxStackSize);
    }

    @Override
    public StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] stackTrace) {
        // Traces already within the limit are returned unchanged.
        if (stackTrace.length <= maxStackSize) return stackTrace;

        // If we need to trim the stack trace, give the strategy a chance to trim first
        // if it can be trimmed to below maxStackSize, we return that and don't do a hard
        // truncate
        StackTraceElement[] trimmedStack = stackTrace;
        for (StackTraceTrimmingStrategy strategy : strategies) {
            if (trimmedStack.length <= maxStackSize) break;
            // Each strategy gets the untrimmed trace, not the previous result.
            trimmedStack = strategy.getTrimmedStackTrace(stackTrace);
        }

        if (trimmedStack.length > maxStackSize) {
            // Final fallback guarantees the result fits maxStackSize.
            trimmedStack = trimmer.getTrimmedStackTrace(trimmedStack);
        }

        return trimmedStack;
    }
}
