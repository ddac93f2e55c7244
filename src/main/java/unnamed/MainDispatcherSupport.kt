/*
 * Reads a boolean system property and builds a Main dispatcher that fails on use, carrying the
 * reason it could not be made.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.MainCoroutineDispatcher

// What MainDispatcherLoader calls of kotlinx.coroutines' internal helpers.

internal object SystemProps {
    /**
     * An absent property gives defaultValue; any set value other than "true" in any case gives
     * false, e.g. "yes" gives false.
     */
    fun getBoolean(name: String, defaultValue: Boolean): Boolean = System.getProperty(name)?.toBoolean() ?: defaultValue
}

/** The Main dispatcher when none can be made: every dispatch fails with the reason. */
internal fun createMissingDispatcher(cause: Throwable? = null): MainCoroutineDispatcher = object : MainCoroutineDispatcher() {
    override val immediate: MainCoroutineDispatcher get() = this

    override fun dispatch(context: CoroutineContext, block: Runnable): Nothing =
        throw IllegalStateException("Module with the Main dispatcher is missing", cause)
}
