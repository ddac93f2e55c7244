/*
 * Contract for cutting a stack trace array down to a shorter one.
 */
package unnamed;

/** Shortens the stack traces a ThrowableSnapshot keeps. */
public interface StackTraceTrimmer {
    StackTraceElement[] trim(StackTraceElement[] stackTrace);
}
