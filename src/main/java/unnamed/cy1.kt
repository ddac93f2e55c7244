/*
 * Keeps one dx1 per thread in a ThreadLocal and creates it lazily from gx1.a() when it is first
 * requested.
 */
package unnamed

internal object cy1 {
    private val eventLoop = ThreadLocal<dx1?>()

    fun getEventLoop(): dx1 {
        return eventLoop.get() ?: gx1.a().also { eventLoop.set(it) }
    }

    internal fun removeEventLoop() {
        eventLoop.set(null)
    }

    internal fun setEventLoop(eventLoop: dx1) {
        this.eventLoop.set(eventLoop)
    }
}
