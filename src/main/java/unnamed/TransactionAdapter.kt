/*
 * Renders Transaction entries of a mixed item list as clickable rows showing request and order
 * numbers, price and creation date. isForViewType selects Transaction positions,
 * onCreateViewHolder inflates the row layout, and onBindViewHolder casts and calls bind.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.quasalor.market.R
import ru.quasalor.market.databinding.ItemTransactionBinding
import ru.quasalor.market.entity.order.Transaction
import ru.quasalor.market.model.system.ResourceManager

internal class TransactionAdapter(
    private val resourceManager: ResourceManager,
    private val clickListener: (Transaction) -> Unit
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is Transaction

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        TransactionViewHolder(parent.inflate(R.layout.item_transaction), clickListener)

    /**
     * Both casts rely on isForViewType having accepted this position.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) = (holder as TransactionViewHolder).bind(items[position] as Transaction)

    private inner class TransactionViewHolder(
        containerView: View,
        private val clickListener: (Transaction) -> Unit
    ) : RecyclerView.ViewHolder(containerView) {

        private val binding = ItemTransactionBinding.bind(containerView)

        @SuppressLint("SetTextI18n")
        fun bind(data: Transaction) = with(binding) {
            // The whole row is clickable and passes the bound transaction to the listener.
            transactionItem.setOnClickListener { clickListener(data) }
            // The localized label and the number are joined with no separator added here.
            numberRequest.text = resourceManager.getMessage("transactionList_requestNumber") + data.requestNumber
            numberOrder.text = resourceManager.getMessage("transactionList_orderNumber") + data.orderNumber
            // An empty total shows a fixed literal text instead of a resource message; otherwise
            // the total is formatted into the transaction_price message.
            if (data.total.isNotEmpty()) {
                priceOrder.text = resourceManager.getFormattedMessage("transaction_price", data.total)
            } else {
                priceOrder.text = "Стоимость уточняется"
            }
            textDate.text = resourceManager.getFormattedMessage("transaction_created", data.date)
        }
    }
}
