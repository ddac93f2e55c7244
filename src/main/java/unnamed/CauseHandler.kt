/*
 * Abstract Throwable callback: subclasses must implement both handleCause and the inherited
 * invoke.
 */
package unnamed

internal abstract class CauseHandler : (Throwable) -> Unit {
    abstract fun handleCause(cause: Throwable)
}
