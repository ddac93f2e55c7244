/*
 * RecyclerView adapter for saved product filters. submitItems replaces the whole list and redraws
 * every row. Each bound row reports taps through the FilterListeners callbacks, passing the filter
 * that row shows.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.quasalor.market.databinding.ItemUserFilterBinding
import ru.quasalor.market.entity.LsrUserProductFilter

class FilterListeners(
    val onSelectClick: (LsrUserProductFilter) -> Unit,
    val onDeleteClick: (LsrUserProductFilter) -> Unit
)

/** The saved filters of a category; the selected one is marked. */
class UserFiltersAdapter(private val listeners: FilterListeners) : RecyclerView.Adapter<UserFiltersAdapter.Holder>() {
    private val items = mutableListOf<LsrUserProductFilter>()

    /**
     * The incoming list is copied element by element into items, so the caller may reuse or change
     * its list afterwards. notifyDataSetChanged rebinds every row, because no per-item diff is
     * made.
     */
    fun submitItems(list: List<LsrUserProductFilter>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemUserFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            textName.text = item.name
            textName.isSelected = item.selected
            // Listeners are set again on every bind because holders are recycled; each lambda
            // captures the item for this position.
            root.setOnClickListener { listeners.onSelectClick(item) }
            buttonEdit.setOnClickListener { listeners.onDeleteClick(item) }
        }
    }

    class Holder(val binding: ItemUserFilterBinding) : RecyclerView.ViewHolder(binding.root)
}
