/*
 * Base for a job's nodes: always active, without a node list, and removed from its job on dispose.
 */
package unnamed

import kotlin.jvm.JvmField

public abstract class JobNode<out J : Job>(
    @JvmField val job: J
) : CancelHandler(), DisposableHandle, JobState {
    override val isActive: Boolean get() = true
    override val list: NodeList? get() = null
    override fun dispose() = (job as JobSupport).removeNode(this)
}
