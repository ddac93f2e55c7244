package unnamed

import timber.log.Timber

/**
 * The app's logging, over Timber.
 */
object LogTrees {
    fun plant(tree: Timber.Tree) = Timber.plant(tree)
    fun log(message: String) = Timber.d(message)
    fun e(error: Throwable) = Timber.e(error)
    fun error(error: Throwable) = Timber.e(error)
    fun logError(error: Throwable) = Timber.e(error)
    fun logError(message: String) = Timber.e(message)
    fun logServerError(message: String) = Timber.e(message)

    class DebugTree : Timber.DebugTree()
}
