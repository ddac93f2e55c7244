/*
 * Adapter delegate that renders FactOrderProductItem entries of a mixed list in a RecyclerView.
 * OrderProductViewHolder binds each item: title, quantity with unit, price with its
 * unit-and-currency label or an undefined-price line, and a shipping status line with an icon.
 * Status texts come from ResourceManager message keys.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import ru.quasalor.market.R
import ru.quasalor.market.entity.order.FactOrderProductItem
import ru.quasalor.market.entity.order.OrderState
import ru.quasalor.market.model.system.ResourceManager

class OrderProductAdapter(private val resourceManager: ResourceManager, orderState: String) :
        AdapterDelegate<List<Any>>() {

    /**
     * Claims only positions holding a FactOrderProductItem, leaving other item types to other
     * delegates.
     */
    override fun isForViewType(items: List<Any>, position: Int) = items[position] is FactOrderProductItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = OrderProductViewHolder(parent.inflate(R.layout.item_product_in_fact_order))

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(items: List<Any>, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The cast relies on isForViewType having accepted this position; payloads are ignored and
        // the whole row is rebound.
        val orderProduct = items[position] as FactOrderProductItem
        (viewHolder as OrderProductViewHolder).bind(orderProduct)
    }

    inner class OrderProductViewHolder(containerView: View): RecyclerView.ViewHolder(containerView) {
        private val binding = ProductItemBinding.bind(containerView)

        @SuppressLint("SetTextI18n")
        /** Заполнение вью для заказа формата: одной строкой **/
        fun bind(data: FactOrderProductItem) = with(binding) {
            // The undefined-price text is set on every bind, even when that line ends up hidden.
            showUndefinedPrice() // Установка текста строки «Цена не определена»

            /**
             * Установка количества и цены заказом формата: одной строкой
             * Если цена не указана - показываем строку «Цена не определена»
             * Если цена указана, то выставляем ее и скрываем эту строку
             */
            textProductTitle.text = data.title
            // formatQuantity() output, a space, then the unit's short title.
            textCount.text =
                data.quantity.formatQuantity() + " ${data.measureUnit.shortTitle}"

            // Each branch sets visibility on all three price views, so a recycled row never keeps
            // a previous item's state.
            with(textPrice) {
                // цена указана, если строка не пустая и значение больше нуля
                if (data.price.isNotEmpty() && data._price > 0L) {
                    textWithoutPrice.gone()
                    visible()
                    textMeasure.visible()
                    text = data.price
                    textMeasure.text = data.measureUnitWithCurrency
                } else {
                    textWithoutPrice.visible()
                    gone()
                    textMeasure.gone()
                }
            }
            // Without a shipping date no status line is shown, whatever the state.
            if (data.shippingDate.isEmpty()) {
                itemStatusText.gone()
            } else {
                itemStatusText.visible()
                // State is compared case-insensitively with the enum name, so "shipping" and
                // "SHIPPING" both match; the text is the localized title followed by the date.
                if (data.state.lowercase(Locale.getDefault()) == OrderState.SHIPPING.name.lowercase(Locale.getDefault())) {
                    itemStatusText.text = "${resourceManager.getMessage("orderItem_shipping_title")} ${data.shippingDate}"
                    itemStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_shipping_status, 0, 0, 0)
                } else if (data.state.lowercase(Locale.getDefault()) == OrderState.SHIPPED.name.lowercase(Locale.getDefault())) {
                    itemStatusText.text = "${resourceManager.getMessage("orderItem_shipped_title")} ${data.shippingDate}"
                    itemStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_ok_shipped_status, 0, 0, 0)
                } else {
                    // Other states clear any icon left from a recycled row and show the message
                    // for stateName, without the date.
                    itemStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    itemStatusText.text = resourceManager.getMessage(data.stateName)
                }
            }
        }

        fun showUndefinedPrice() = with(binding) {
            /** Установка текста цены неопределено **/
            binding.textWithoutPrice.text = resourceManager.getMessage("cart_priceView_undefined_title")
        }
    }
}
