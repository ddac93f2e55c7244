/*
 * Renders Order entries from a list of mixed items as order rows. isForViewType claims only
 * positions holding an Order, onCreateViewHolder inflates the order row, and onBindViewHolder
 * passes the order to the holder. The holder fills number, price, creator, date, state and rating
 * through the resource manager's keyed messages and forwards row clicks to the adapter's listener.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.quasalor.market.R
import ru.quasalor.market.databinding.ItemOrderBinding
import ru.quasalor.market.entity.order.Order
import ru.quasalor.market.model.system.ResourceManager

class OrderListAdapter(
    private val resourceManager: ResourceManager,
    private val clickListener: (Order) -> Unit,
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is Order
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return OrderViewHolder(parent.inflate(R.layout.item_order), clickListener)
    }

    /**
     * The casts rely on isForViewType having accepted this position, and payloads are ignored.
     */
    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any?>) {
        (holder as OrderViewHolder).bind(items[position] as Order)
    }

    /**
     * It is inner so bind can reach the adapter's resourceManager.
     */
    inner class OrderViewHolder(
        containerView: View,
        private val clickListener: (Order) -> Unit,
    ) : RecyclerView.ViewHolder(containerView) {
        private val binding = ItemOrderBinding.bind(containerView)

        fun bind(data: Order) {
            with(binding) {
                // The listener is set on every bind so a recycled row reports the order it
                // currently shows.
                orderContainer.setOnClickListener { clickListener.invoke(data) }
                numberOrder.text = resourceManager.getFormattedMessage("order_list_number", data.number)
                when {
                    // An empty total shows a fixed placeholder text instead of a formatted price.
                    data.total.isNotEmpty() -> {
                        priceOrder.text = resourceManager.getFormattedMessage("reqeust_item_price", data.total)
                    }
                    else -> {
                        priceOrder.text = "Стоимость уточняется"
                    }
                }
                when {
                    // A creator made only of whitespace also hides the label.
                    data.orderCreator.isBlank() -> {
                        textCreatorOrder.visibility = View.GONE
                    }
                    else -> {
                        textCreatorOrder.visibility = View.VISIBLE
                        textCreatorOrder.text = data.orderCreator
                    }
                }
                textDateCreateOrder.text = resourceManager.getFormattedMessage("request_item_created_at", data.createDate)
                // stateName is used as a message key, not shown directly.
                orderState.text = resourceManager.getMessage(data.stateName)
                orderState.setTextColor(data.statusTextColor.parseStringColor())
                orderState.background.current
                    .overrideColor(data.statusBackgroundColor.parseStringColor())
                // A null rating hides the label; otherwise it shows the rating as an Int.
                data.rating?.toInt()?.let {
                    rating.visible()
                    rating.text = resourceManager.getFormattedMessage("order_list_rating", it.toString())
                } ?: rating.gone()
            }
        }
    }
}
