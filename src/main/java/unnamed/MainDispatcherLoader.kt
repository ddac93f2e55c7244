@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory
import kotlinx.coroutines.internal.tryCreateDispatcher
import java.util.ServiceLoader

/**
 * Loads the main dispatcher from the [MainDispatcherFactory] with the highest load priority.
 */
internal object MainDispatcherLoader {

    /**
     * Read from a system property; defaults to true when it is unset.
     */
    internal val FAST_SERVICE_LOADER_ENABLED = SystemProps.getBoolean("kotlinx.coroutines.fast.service.loader", true)

    @JvmField
    val mainDispatcher: MainCoroutineDispatcher = loadMainDispatcher()

    private fun loadMainDispatcher(): MainCoroutineDispatcher {
        return try {
            // We are explicitly using the
            // `ServiceLoader.load(MyClass::class.java, MyClass::class.java.classLoader)` form
            // of the ServiceLoader call to enable R8 optimization when compiled on Android.
            val factories = ServiceLoader.load(
                MainDispatcherFactory::class.java,
                MainDispatcherFactory::class.java.classLoader
            ).iterator().asSequence().toList()
            // The factory with the highest loadPriority gets the whole list; if there is none, or
            // creation yields null, a missing dispatcher is used.
            factories.maxByOrNull { it.loadPriority }?.tryCreateDispatcher(factories)
                ?: createMissingDispatcher()
        } catch (e: Throwable) {
            // Service loader can throw an exception as well
            createMissingDispatcher(e)
        }
    }
}
