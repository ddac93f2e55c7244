/*
 * One trimming step: takes a stack trace and returns its shortened form.
 */
package unnamed;

/** Shortens a stack trace (a crash reporter's strategy, as MiddleOutFallbackStrategy chains them). */
public interface StackTraceTrimmingStrategy {
    StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] stackTrace);
}
