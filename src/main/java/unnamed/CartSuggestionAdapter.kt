/*
 * Lets a RecyclerView show ProductShort entries from a mixed item list as suggestion rows, leaving
 * other item types to other delegates. isForViewType picks the rows by type, onCreateViewHolder
 * inflates a row and hands it both callbacks, and onBindViewHolder casts the item and binds it.
 * Each holder keeps the last bound product in item, so the row click set up once in init always
 * reports the current product. Tapping add sends quantity 1 and shows a progress view instead of
 * the button until the holder is bound again.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.model.system.ResourceManager

class CartSuggestionAdapter(
    private val resourceManager: ResourceManager,
    private val clickListener: (ProductShort) -> Unit,
    private val addToCartClickListener: (ProductShort, Int) -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * Matches a position only when its element is a ProductShort, which makes the cast in
     * onBindViewHolder hold.
     */
    override fun isForViewType(items: List<Any>, position: Int) =
        items[position] is ProductShort

    override fun onCreateViewHolder(parent: ViewGroup) =
        CartSuggestionViewHolder(parent.inflate(2131492990), clickListener, addToCartClickListener)

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as CartSuggestionViewHolder).bind(items[position] as ProductShort)
    }

    inner class CartSuggestionViewHolder(
        containerView: View,
        private val clickListener: (ProductShort) -> Unit,
        private val addToCartClickListener: (ProductShort, Int) -> Unit
    ) : RecyclerView.ViewHolder(containerView) {


        val binding: CartItemBinding = CartItemBinding.bind(containerView)
        /**
         * Set on every bind; the row click listener reads it at click time, so it must be bound
         * before any click.
         */
        lateinit var item: ProductShort

        init {
            // Registered once per holder, but a recycled holder still reports its newly bound
            // product because item is read when the click happens.
            binding.viewItemClick.setOnClickListener {
                clickListener(item)
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(data: ProductShort) {

            bindDefaultTexts()

            item = data
            // Replaces the listener from the previous bind, so each holder has only one add
            // action.
            binding.textAddToCart.setOnClickListener {
                addToCartClickListener(item, 1)
                binding.viewAddToCartProgress.visible()
                binding.textAddToCart.invisible()
            }
            // Clears any progress state left over from the product this recycled holder showed
            // before.
            binding.textAddToCart.visible()
            binding.viewAddToCartProgress.gone()

            binding.textProductTitle.text = data.title
            binding.textPrice.text = data.price
            binding.textMeasure.text = data.measureUnitWithCurrency

            // Price and unit show only for a product without a contract that has a price; for
            // example, hasContract true hides the price even when hasPrice is true and shows the
            // undefined-price text instead.
            if (!data.hasContract && data.hasPrice) {
                binding.textWithoutPrice.gone()
                binding.textPrice.visible()
                binding.textMeasure.visible()
            } else {
                binding.textWithoutPrice.visible()
                binding.textPrice.gone()
                binding.textMeasure.gone()
            }
        }

        fun bindDefaultTexts() {
            binding.textWithoutPrice.text =
                resourceManager.getMessage("cart_priceView_undefined_title")
            binding.textAddToCart.text =
                resourceManager.getMessage("cart_main_suggestionButtonAdd_title")
        }
    }

}
