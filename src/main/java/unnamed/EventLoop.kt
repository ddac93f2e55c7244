package unnamed

internal abstract class dx1 : sw1() {
    private var e = 0L
    private var f = false

    /**
     * Returns `true` in when engaged in processing of some unconfined job.
     */
    protected fun X(): Boolean = e >= E(unconfined = true)

    private fun Y(): Boolean = g?.c() ?: true

    /**
     * Unconfined uses weigh 2^32. For example, two unconfined and three regular uses give e =
     * 2·2^32 + 3, and X() is true while e ≥ 2^32.
     */
    private fun E(unconfined: Boolean) = if (unconfined) (1L shl 32) else 1L

    /**
     * Increment this event loop's use count.
     * @see [y]
     */
    fun incrementUseCount(unconfined: Boolean = false) {
        e += E(unconfined)
        // Stays true once any regular use is counted.
        if (!unconfined) f = true
    }

    /**
     * Decrement this event loop's use count, optionally [shutdown] it.
     * @see [incrementUseCount]
     */
    fun y(unconfined: Boolean) {
        e -= E(unconfined)
        // Shutdown happens only when the count falls to zero or below and a regular use was ever
        // counted.
        if (e > 0) return
        if (f) shutdown()
    }

    protected open fun shutdown() {}

    // Instances of Runnable that are used to represent events
    // null means this event loop is empty now
    private var g: ly1<yw1<*>>? = null

    // 0 while tasks are queued, Long.MAX_VALUE otherwise
    open fun K(): Long {
        val taskQueue = g ?: return Long.MAX_VALUE
        return if (taskQueue.c()) Long.MAX_VALUE else 0
    }

    protected fun d0(): Boolean {
        val taskQueue = g
        // Returns false when there is no queue or it yields nothing. Otherwise it runs exactly one
        // task.
        val task = taskQueue?.d() ?: return false
        task.run()
        return true
    }

    fun I(task: yw1<*>) {
        // The queue is created on the first task.
        val queue = g ?: ly1<yw1<*>>().also { g = it }
        queue.a(task)
    }
}
