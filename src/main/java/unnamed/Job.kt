/*
 * Declares a coroutine job as a CoroutineContext element, stored under the Key companion. It
 * offers an activity flag, completion callbacks and cancellation.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.DisposableHandle

interface Job: CoroutineContext.Element {
	public companion object Key: CoroutineContext.Key<Job> {
		init {
			// Touches the handler's key so its class is initialized together with this one
			CoroutineExceptionHandler
		}
	}
	
	public abstract val isActive: Boolean
	
	/**
	 * With the defaults, a caller passing only the handler gets onCancelling false and
	 * invokeImmediately true.
	 */
	public abstract fun invokeOnCompletion(onCancelling: Boolean = false, invokeImmediately: Boolean = true, handler: (Throwable?) -> Unit): DisposableHandle
	
	public abstract fun getCancellationException(): CancellationException
	
	public abstract fun cancel(cause: CancellationException? = null)
}
