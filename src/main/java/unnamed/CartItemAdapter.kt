/*
 * Renders CartItem rows in a mixed RecyclerView list. The delegate claims positions that hold a
 * CartItem and inflates item_cart into a holder. On bind, the holder shows one of three states:
 * unavailable, unavailable in the region, or available with either a price or a no-price label.
 * Row clicks and the remove button pass the bound item to the constructor callbacks.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.quasalor.market.R
import ru.quasalor.market.entity.cart.CartItem
import ru.quasalor.market.model.system.ResourceManager

class CartItemAdapter constructor(
  private val resourceManager: ResourceManager,
  private val clickListener: (CartItem) -> Unit,
  private val deleteListener: (CartItem) -> Unit
) : AdapterDelegate<List<Any>>() {

  /**
   * Only CartItem entries are claimed, so the casts in onBindViewHolder depend on this check
   * having routed the position here.
   */
  override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] is CartItem

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
    CartItemViewHolder(parent.inflate(R.layout.item_cart), clickListener, deleteListener)

  override fun onBindViewHolder(
    items: List<Any>,
    position: Int,
    holder: RecyclerView.ViewHolder,
    payloads: List<Any>
  ) {
    (holder as CartItemViewHolder).bind(items[position] as CartItem)
  }

  /**
   * The holder is inner so that bind can read the adapter's resourceManager for label texts.
   */
  inner class CartItemViewHolder(
    containerView: View,
    private val clickListener: (CartItem) -> Unit,
    private val deleteListener: (CartItem) -> Unit
  ) : RecyclerView.ViewHolder(containerView) {

    private val binding = ProductItemBinding2.bind(containerView)

    @SuppressLint("SetTextI18n")
    fun bind(data: CartItem) {

      bindUnavailableTitles()

      // Listeners are reattached on every bind, so a recycled holder reports the item it now shows
      // rather than an earlier one.
      binding.viewItemClick.setOnClickListener {
        clickListener(data)
      }

      binding.buttonRemoveFromCart.setOnClickListener {
        deleteListener(data)
      }

      binding.textProductTitle.text = data.product.title

      // The unavailable check comes before the region check, so an item failing both shows only
      // the unavailable label.
      if (!data.isAvailable) {
        binding.textProductTitle.setTextColor(itemView.getColor(R.color.primary_grey))
        binding.textUnavailable.visible()
        binding.textUnavailableInRegion.gone()
        binding.textCount.invisible()
        binding.textPrice.gone()
        binding.textWithoutPrice.gone()
        binding.textMeasure.gone()
      } else if (!data.isAvailableInRegion) {
        binding.textProductTitle.setTextColor(itemView.getColor(R.color.primary_grey))
        binding.textUnavailableInRegion.visible()
        binding.textUnavailable.gone()
        binding.textCount.invisible()
        binding.textPrice.gone()
        binding.textWithoutPrice.gone()
        binding.textMeasure.gone()
      } else {
        binding.textProductTitle.setTextColor(itemView.getColor(R.color.primary_blue))
        binding.textCount.visible()
        // The count joins the formatted quantity and the measure unit's short title with a single
        // space.
        binding.textCount.text = "${data.quantity.formatQuantity()} ${data.product.measureUnit.shortTitle}"
        binding.textUnavailable.gone()
        binding.textUnavailableInRegion.gone()
        // A contract item, or a product without a price, shows the no-price label in place of the
        // price and measure.
        if (data.hasContract || !data.product.hasPrice) {
          binding.textWithoutPrice.visible()
          binding.textPrice.gone()
          binding.textMeasure.gone()
        } else {
          binding.textPrice.text = data.product.price
          binding.textMeasure.text = data.product.measureUnitWithCurrency
          binding.textWithoutPrice.gone()
          binding.textPrice.visible()
          binding.textMeasure.visible()
        }
      }
    }

    /**
     * These texts are looked up by key through resourceManager and set on every bind, whichever
     * state is then shown.
     */
    private fun bindUnavailableTitles() {
      binding.textUnavailable.text = resourceManager.getMessage("cart_priceView_notAvailable_title")
      binding.textUnavailableInRegion.text = resourceManager.getMessage("cart_priceView_notAvailableRegion_title")
      binding.textWithoutPrice.text = resourceManager.getMessage("cart_priceView_undefined_title")
    }
  }
}
