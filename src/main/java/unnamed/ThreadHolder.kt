/*
 * Wraps a given Thread and returns that same instance from getThread.
 */
package unnamed

class ThreadHolder(private val thread: Thread) : ThreadOwner() {

    override fun getThread(): Thread {
        return thread
    }
}
