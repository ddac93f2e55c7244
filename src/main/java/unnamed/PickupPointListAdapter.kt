package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A list adapter handing each item to the first of its delegates that takes it. */
open class DelegateListAdapter(private vararg val delegates: AdapterDelegate<List<Any>>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<Any> = emptyList()

    fun setItems(items: List<Any>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = delegates.indexOfFirst { it.isForViewType(items, position) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = delegates[viewType].onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        delegates[holder.itemViewType].onBindViewHolder(items, position, holder, mutableListOf())
}

class PickupPointListAdapter(delegate: PickupPointAdapterDelegate) : DelegateListAdapter(delegate)
