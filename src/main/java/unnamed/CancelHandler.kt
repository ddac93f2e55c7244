/*
 * A JobSupport that can also be called as a function with a Throwable cause.
 */
package unnamed

abstract class CancelHandler : JobSupport(), (Throwable) -> Unit {
	override abstract fun invoke(cause: Throwable)
}
