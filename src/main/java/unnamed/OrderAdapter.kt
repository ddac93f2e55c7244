/*
 * Renders FactOrder entries of a mixed item list as order cards. isForViewType claims positions
 * holding a FactOrder, onCreateViewHolder inflates the card layout, and onBindViewHolder casts and
 * hands the order to OrderViewHolder.bind. bind fills static labels, number, status text and
 * total. It then picks the status icon, payment date and pay button from the order state, and
 * finally builds a nested list of the order's items.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import ru.quasalor.market.R
import ru.quasalor.market.databinding.ItemFactOrderBinding
import ru.quasalor.market.entity.order.FactOrder
import ru.quasalor.market.entity.order.OrderState
import ru.quasalor.market.model.system.ResourceManager

/**
 * withContract hides the pay button even for orders waiting for payment; both listeners receive
 * the order whose card was tapped.
 */
internal class OrderAdapter(
    private val resourceManager: ResourceManager,
    private val withContract: Boolean,
    private val paymentClickListener: (FactOrder) -> Unit,
    private val questionClickListener: (FactOrder) -> Unit
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] is FactOrder

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        OrderViewHolder(parent.inflate(R.layout.item_fact_order), paymentClickListener, questionClickListener)

    /**
     * Relies on isForViewType() having accepted this position. Any other item type would throw
     * ClassCastException.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) = (holder as OrderViewHolder).bind(items[position] as FactOrder)

    /**
     * Inner so that bind can read the adapter's resourceManager and withContract.
     */
    private inner class OrderViewHolder(
        containerView: View,
        private val paymentClickListener: (FactOrder) -> Unit,
        private val questionClickListener: (FactOrder) -> Unit
    ) : RecyclerView.ViewHolder(containerView) {

        // Bound once per holder and reused each time the holder is rebound to another order.
        private val binding = ItemFactOrderBinding.bind(containerView)

        @SuppressLint("SetTextI18n")
        fun bind(order: FactOrder) {
            // Labels do not depend on the order but are still set again on every bind.
            bindLabels()
            with(binding) {
                orderNumber.text = resourceManager.getFormattedMessage("order_detail_number", order.number)
                orderStatusText.text = resourceManager.getMessage(order.stateName)
                // An empty toPay hides the whole total block; otherwise, for example, "150" is
                // shown as "150 ₽".
                order.toPay.let {
                    if (it.isNotEmpty()) {
                        totalPriceLayout.visible()
                        textTotal.text = "$it ₽"
                    } else {
                        totalPriceLayout.gone()
                    }
                }
                // Shows the one-based list position, so the first card reads "1".
                orderStatusIcon.text = (bindingAdapterPosition + 1).toString()
                buttonQuestion.setOnClickListener { questionClickListener(order) }
                with(orderStatusText) {
                    // States are compared case-insensitively by lowercasing both sides with the
                    // default locale, so "payed" and "PAYED" both match OrderState.PAYED.
                    when {
                        order.state.lowercase(Locale.getDefault()) == OrderState.PAYED.name.lowercase(Locale.getDefault()) -> {
                            orderPaymentDate.gone()
                            buttonOrderPay.gone()
                            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_payed, 0, 0, 0)
                        }
                        order.state.lowercase(Locale.getDefault()) == OrderState.PROCESSING.name.lowercase(Locale.getDefault()) -> {
                            orderPaymentDate.gone()
                            buttonOrderPay.gone()
                            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_order_processing, 0, 0, 0)
                        }
                        // The payment date line appears only when paymentDate is non-empty,
                        // prefixed by a localized title and a space.
                        order.state.lowercase(Locale.getDefault()) == OrderState.WAITINGFORPAYMENT.name.lowercase(Locale.getDefault()) -> {
                            order.paymentDate.let {
                                if (it.isNotEmpty()) {
                                    orderPaymentDate.visible()
                                    orderPaymentDate.text = resourceManager.getMessage("orderItem_payDate_title") + " " + it
                                } else
                                    orderPaymentDate.gone()
                            }
                            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_order_processing, 0, 0, 0)
                            // With a contract the button is hidden and its listener is cleared, so
                            // a recycled card keeps no callback from an earlier order.
                            if (withContract) {
                                buttonOrderPay.gone()
                                buttonOrderPay.setOnClickListener(null)
                            } else {
                                buttonOrderPay.visible()
                                buttonOrderPay.setOnClickListener { paymentClickListener(order) }
                            }
                        }
                        else -> {
                            // For any other state the status drawable is removed and the pay
                            // button is hidden and detached.
                            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                            orderPaymentDate.gone()
                            buttonOrderPay.setOnClickListener(null)
                            buttonOrderPay.gone()
                        }
                    }
                }
                // The lazy delegate is local, so each bind creates a fresh items adapter tied to
                // this order's state.
                val adapter by lazy { OrderItemsAdapter(OrderProductAdapter(resourceManager, order.state)) }
                setupItemsList(adapter)
                adapter.setItems(order.items)
            }
        }

        fun bindLabels() = with(binding) {
            buttonQuestion.text = resourceManager.getMessage("requestInfo_buttonCreateQuestion_title")
            buttonOrderPay.text = resourceManager.getMessage("request_requestCard_paymentButton_title")
            totalPriceTitle.text = resourceManager.getMessage("cart_main_totalPrice_title")
        }

        // Layout manager and adapter are replaced on every bind rather than reused.
        fun setupItemsList(adapter: OrderItemsAdapter) = with(binding.orderItemsRecyclerView) {
            layoutManager = LinearLayoutManager(itemView.context)
            this.adapter = adapter
        }
    }
}
