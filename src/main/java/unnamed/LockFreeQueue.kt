package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal class LockFreeQueue<E>(singleConsumer: Boolean) {
    
    companion object {
        @JvmField
        val UPDATER: AtomicReferenceFieldUpdater<LockFreeQueue<*>, Any> = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue::class.java, Any::class.java, "_cur")
    }

    @Volatile
    private var _cur: Any = LockFreeQueueNode<E>(8, singleConsumer)

    fun size(): Int = (_cur as LockFreeQueueNode<E>).size()

    fun cleanup() {
        while (true) {
            val cur = _cur as LockFreeQueueNode<E>
            // Closes the current node; one that can't be closed any more is frozen, so _cur moves on
            // to the next and the loop retries. A failed CAS means another thread already moved it.
            if (cur.close()) return
            UPDATER.compareAndSet(this, cur, cur.next())
        }
    }

    fun addLast(element: E): Boolean {
        while (true) { // retry until the element is added or refused
            val cur = _cur as LockFreeQueueNode<E>
            // The node answers 0 when the element is added, 1 when it must move on, and 2 when it
            // refuses.
            when (cur.addLast(element)) {
                0 -> return true
                1 -> UPDATER.compareAndSet(this, cur, cur.next()) // switch to the next node and retry
                2 -> return false
            }
        }
    }

    fun removeFirstOrNull(): E {
        while (true) {
            val cur = _cur as LockFreeQueueNode<E>
            val result = cur.removeFirstOrNull()
            // Identity check against the sentinel; any other result is returned as is.
            if (result !== LockFreeQueueNode.REMOVE_FROZEN) return result as E
            UPDATER.compareAndSet(this, cur, cur.next()) // switch to the next node and retry
        }
    }

}
