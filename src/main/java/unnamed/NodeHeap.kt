/*
 * Keeps nodes in an array-backed binary min-heap ordered by compareTo, and each node records its
 * owning heap and array index so it can be removed from the middle without a search. add appends a
 * node and sifts it up, while poll and remove move the last element into the freed slot and sift
 * it up or down. swap updates both nodes' indices, so a stored index stays equal to the node's
 * slot. peek, poll, add and remove lock on the heap itself, and the sift, swap and grow helpers
 * are called from inside those locks.
 */
package unnamed

/**
 * Binary min-heap of nodes that keep track of their own position in it.
 */
class NodeHeap<T>
        where T : HeapNode, T : Comparable<in T> {

    var items: Array<T?>? = null
    @Volatile
    var size = 0

    val root: T?
        get() = items?.get(0)

    fun peek(): T? = synchronized(this) { root }

    fun poll(): T? = synchronized(this) { if (size > 0) removeAt(0) else null }

    fun isEmpty(): Boolean = size == 0

    /** Synchronized, like [peek], [poll] and [remove]. */
    fun add(node: T) {
        synchronized(this) {
            node.heap = this
            val items = grow()
            // With size 0 the node goes to slot 0, size becomes 1 and its index is 0.
            items[size++] = node
            node.index = size - 1
            siftUp(size - 1)
        }
    }

    fun remove(node: T): Boolean = synchronized(this) {
        // A node with no heap was never added or has already been removed.
        if (node.heap == null) return@synchronized false
        val index = node.index
        removeAt(index)
        return@synchronized true
    }

    fun siftDown(start: Int) {
        var parent = start
        while (true) {
            // Children of slot p sit at 2p+1 and 2p+2, so slot 1 has children 3 and 4.
            var child = parent * 2 + 1
            if (child >= size) break
            val items = items!!
            // Compares against the smaller child so the parent ends up below both.
            if (child + 1 < size && items[child + 1]!! < items[child]!!) child++
            if (items[parent]!! <= items[child]!!) break
            swap(parent, child)
            parent = child
        }
    }

    fun siftUp(start: Int) {
        var child = start
        while (child > 0) {
            val items = items!!
            // Slots 5 and 6 both have parent 2.
            val parent = (child - 1) / 2
            if (items[parent]!! <= items[child]!!) break
            swap(child, parent)
            child = parent
        }
    }

    fun removeAt(index: Int): T {
        val items = items!!
        size--
        if (index < size) {
            swap(index, size)
            val parent = (index - 1) / 2
            // The moved element goes up if it is smaller than its new parent and down otherwise.
            if (index > 0 && items[index]!! < items[parent]!!) {
                swap(index, parent)
                siftUp(parent)
            } else
                siftDown(index)
        }
        // After the swaps, the removed node sits in the slot just past the new size.
        val item = items[size]!!
        item.heap = null
        item.index = -1
        items[size] = null
        return item
    }

    fun swap(i: Int, j: Int) {
        val items = items!!
        val iItem = items[i]!!
        val jItem = items[j]!!
        items[i] = jItem
        items[j] = iItem
        iItem.index = j
        jItem.index = i
    }

    @Suppress("UNCHECKED_CAST")
    fun grow(): Array<T?> {
        var array = this.items
        if (array == null) {
            // The first add allocates 4 slots.
            array = arrayOfNulls<HeapNode>(4) as Array<T?>
            this.items = array
        } else if (size >= array.size) {
            // A full array doubles, for example from 4 to 8 slots.
            array = array.copyOf(size * 2)
            this.items = array
        }
        return array
    }
}
