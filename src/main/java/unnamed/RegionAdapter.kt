/*
 * Adapter that shows regions. setItems swaps the whole list and redraws every row. Row creation
 * and binding both go to the single delegate, so the view type is ignored.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.quasalor.market.entity.common.Region

/** The region list: every row is drawn by [delegate]. */
class RegionAdapter(private val delegate: AdapterDelegate<List<Any>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<Any> = emptyList()

    fun setItems(items: List<Region>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = delegate.onCreateViewHolder(parent)

    /**
     * Passes the whole list with the position, plus a new empty payload list on every bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        delegate.onBindViewHolder(items, position, holder, mutableListOf())
}
