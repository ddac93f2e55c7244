/*
 * Declares bare type shapes for job states, handler lists, thread-bound event loops, task contexts
 * and heap nodes. None of them has behavior of its own; implementers must supply only the members
 * listed.
 */
package unnamed

// The kotlinx.coroutines internals that the coroutine pieces here name (internal in that library).

/** A job state that is not completed yet (kotlinx's NotCompleted). */
internal interface JobHandle

/** A job's incomplete state (kotlinx's Incomplete). */
interface JobState {
    val isActive: Boolean
    val list: NodeList?
}

/** The list of a job's completion handlers. */
class NodeList

/** An event loop bound to one thread (kotlinx's EventLoopImplPlatform). */
abstract class ThreadOwner {
    abstract fun getThread(): Thread
}

/** The context a scheduled task runs in. */
interface TaskContext

/** The context of a task submitted without one. */
object DefaultTaskContext : TaskContext

/** An element of a NodeHeap, which records its heap and its index in it. */
interface HeapNode {
    var heap: NodeHeap<*>?
    var index: Int
}
