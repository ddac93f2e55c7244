/*
 * Job state without a node list that only records whether it is active, printed as Empty{Active}
 * or Empty{New}.
 */
package unnamed

internal class EmptyState(private val _isActive: Boolean) : JobState {
    override val isActive: Boolean get() = _isActive
    override val list: NodeList? get() = null
    override fun toString(): String = buildString {
        append("Empty{")
        append(if (isActive) "Active" else "New")
        append('}')
    }
}
