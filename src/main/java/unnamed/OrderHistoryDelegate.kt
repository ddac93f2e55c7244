/*
 * Supplies order-history rows to a RecyclerView adapter whose items are a mixed List<Any>. The
 * delegate claims only OrderHistoryLocal items of type HISTORY, inflates item_order_history for
 * them and fills date and changes text through its view holder. Binding casts item and holder
 * unchecked, so it relies on isForViewType having matched this position.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.quasalor.market.R
import ru.quasalor.market.entity.order.OrderHistoryLocal
import ru.quasalor.market.entity.order.OrderHistoryLocalType

class OrderHistoryDelegate : AdapterDelegate<List<Any>>() {
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // Checking the type first makes other item kinds return false instead of failing the cast.
        return if (items[position] is OrderHistoryLocal) {
            val item = items[position] as OrderHistoryLocal
            item.type == OrderHistoryLocalType.HISTORY
        } else false
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return OrderHistoryViewHolder(parent.inflate(R.layout.item_order_history))
    }

    override fun onBindViewHolder(
        items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any?>
    ) {
        val viewHolder = holder as OrderHistoryViewHolder
        val item = items[position] as OrderHistoryLocal
        viewHolder.bindData(item)
    }

    inner class OrderHistoryViewHolder(containerView: View) :
        RecyclerView.ViewHolder(containerView) {

        val binding = TextChangesDateBinding.bind(containerView)

        @SuppressLint("SetTextI18n")
        fun bindData(data: OrderHistoryLocal) {
            // Null date or changes shows as empty text, clearing values left by a recycled row.
            binding.textDate.text = data.date ?: ""
            binding.textChanges.text = data.changes ?: ""
        }
    }
}
