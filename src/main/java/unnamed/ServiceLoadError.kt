/*
 * An Error subclass that carries a message and its causing Throwable.
 */
package unnamed

internal class ServiceLoadError(message: String, e : Throwable) : Error(message, e)
