/*
 * Captures a throwable's localized message, class name and stack trace, trimmed by the given
 * strategy.
 */
package unnamed;

public class ThrowableSnapshot
{

	public final String message;
	public final String className;
	public final StackTraceElement[] stackTrace;
	public final ThrowableSnapshot cause;

	public ThrowableSnapshot(final Throwable throwable, final StackTraceTrimmer stackTraceTrimmingStrategy)
	{
		message = throwable.getLocalizedMessage();
		className = throwable.getClass().getName();
		stackTrace = stackTraceTrimmingStrategy.trim(throwable.getStackTrace());
		final Throwable cause = throwable.getCause();
		// Each cause in the chain becomes a nested snapshot trimmed the same way, and the
		// innermost one has a null cause.
		this.cause = cause != null ? new ThrowableSnapshot(cause, stackTraceTrimmingStrategy) : null;
	}
}
