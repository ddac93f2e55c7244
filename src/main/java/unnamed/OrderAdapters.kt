/*
 * Two RecyclerView adapters for order screens: OrderItemsAdapter sends every row through one
 * delegate, while HistoryAdapter mixes delegate rows with text headers, asking the delegate which
 * each row is, and HistoryDiff lets its ListAdapter update changed lists.
 */
package unnamed

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.quasalor.market.R
import ru.quasalor.market.entity.order.OrderHistoryLocal
import ru.quasalor.market.model.system.ResourceManager

/** A plain list shown through one delegate. */
class OrderItemsAdapter(private val delegate: AdapterDelegate<List<Any>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<Any> = emptyList()

    fun setItems(items: List<Any>) {
        // The list is kept as given, not copied, and every row is redrawn.
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * viewType is ignored, so the delegate must accept every item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = delegate.onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        delegate.onBindViewHolder(items, position, holder, mutableListOf())
}

/** History rows through [delegate]; the other rows are the headers, one per fact order. */
class HistoryAdapter(private val resourceManager: ResourceManager, private val delegate: AdapterDelegate<List<Any>>) :
    ListAdapter<OrderHistoryLocal, RecyclerView.ViewHolder>(HistoryDiff) {

    /**
     * Rows the delegate claims get type 1; every other row is a header of type 0.
     */
    override fun getItemViewType(position: Int) = if (delegate.isForViewType(currentList, position)) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        if (viewType == 1) delegate.onCreateViewHolder(parent)
        else object : RecyclerView.ViewHolder(parent.inflate(R.layout.item_order_history_header)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header rows cast the inflated root to TextView and fill it with the order_list_number
        // message; a null number is passed as empty text.
        if (holder.itemViewType == 1) delegate.onBindViewHolder(currentList, position, holder, mutableListOf())
        else (holder.itemView as TextView).text = resourceManager.getFormattedMessage("order_list_number", getItem(position).number.orEmpty())
    }
}

object HistoryDiff : DiffUtil.ItemCallback<OrderHistoryLocal>() {
    /**
     * Both checks use full equality, so an edited item shows as a removal plus an insertion rather
     * than an in-place change.
     */
    override fun areItemsTheSame(oldItem: OrderHistoryLocal, newItem: OrderHistoryLocal) = oldItem == newItem
    override fun areContentsTheSame(oldItem: OrderHistoryLocal, newItem: OrderHistoryLocal) = oldItem == newItem
}
