/*
 * Abstract dispatcher that is also Closeable; its Key makes context lookups by ScopedContext
 * return the dispatcher only when it is this type, otherwise null.
 */
package unnamed

import java.io.Closeable
import kotlin.ExperimentalStdlibApi
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlinx.coroutines.CoroutineDispatcher

abstract class ScopedContext : CoroutineDispatcher(), Closeable {

    @ExperimentalStdlibApi
    companion object Key :
        AbstractCoroutineContextKey<CoroutineDispatcher,
                ScopedContext>(CoroutineDispatcher.Key, { it as? ScopedContext })
}
