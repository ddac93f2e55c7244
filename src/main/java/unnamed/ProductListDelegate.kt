/*
 * Shows the ProductShort entries of a mixed RecyclerView list as product cards. The delegate
 * claims positions that hold a ProductShort, inflates item_product into a ProductViewHolder and
 * redraws the whole card on every bind. Taps on the card, the favourite button, the quantity
 * control and the add-to-cart button are passed to the constructor callbacks with the product
 * bound last. The favourite and add-to-cart taps also show a progress view, which stays until the
 * next bind.
 */
package unnamed

import ru.quasalor.market.R
import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.quasalor.market.databinding.ItemProductBinding
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.model.system.ResourceManager

class ProductListDelegate(
    val resourceManager: ResourceManager,
    val clickListener: (ProductShort) -> Unit,
    val favoriteClickListener: (ProductShort) -> Unit,
    val updateQuantityClickListener: (ProductShort, Double) -> Unit,
    val textFieldClickListener: (ProductShort) -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * Claiming only ProductShort positions is what makes the casts in onBindViewHolder hold.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is ProductShort

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ProductViewHolder(
            parent.inflate(R.layout.item_product),
            clickListener,
            favoriteClickListener,
            updateQuantityClickListener,
            textFieldClickListener
        )

    /**
     * Payloads are ignored, so every bind, partial or full, redraws the whole card.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ProductViewHolder).bind(items[position] as ProductShort)
    }

    /**
     * The class is inner so that bindStaticTexts can read the delegate's resourceManager. Its
     * listener parameters receive the same callbacks the delegate holds.
     */
    inner class ProductViewHolder(
        containerView: View,
        val clickListener: (ProductShort) -> Unit,
        val favoriteClickListener: (ProductShort) -> Unit,
        val updateQuantityClickListener: (ProductShort, Double) -> Unit,
        val textFieldClickListener: (ProductShort) -> Unit
    ) : RecyclerView.ViewHolder(containerView) {

        /**
         * Set in bind and read by the click listeners only when they fire, so a tap acts on the
         * product currently shown. A tap before the first bind would find the property unset.
         */
        private lateinit var item: ProductShort
        private val binding = ItemProductBinding.bind(containerView)

        init {
            binding.viewProduct.setOnClickListener {
                clickListener(item)
            }

            // Swaps the button for a progress view before reporting the tap. Only the next bind of
            // this holder swaps them back.
            binding.buttonFavorite.setOnClickListener {
                binding.buttonFavorite.gone()
                binding.viewFavoriteProgress.visible()

                favoriteClickListener(item)
            }

            // Strike-through is added once here because paintFlags stay on the view across
            // rebinds.
            binding.textOldPrice.paintFlags =
                binding.textOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.textOldMeasure.paintFlags =
                binding.textOldMeasure.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        fun bindStaticTexts() {
            binding.textPromotion.text = resourceManager.getMessage("products_list_promo")
            binding.textWithoutPrice.text = resourceManager.getMessage("products_list_noPrice")
        }

        @SuppressLint("SetTextI18n")
        fun bind(data: ProductShort) {
            bindStaticTexts()

            item = data

            binding.productQuantity.bind(
                data,
                updateQuantityClickListener,
                textFieldClickListener
            )

            // Replaced on each bind. A tap sends a quantity of 1.0 for the bound product and shows
            // a progress view in place of the button.
            binding.buttonAddToCart.setOnClickListener {
                binding.viewAddToCartProgress.visible()
                binding.buttonAddToCart.invisible()

                updateQuantityClickListener(item, 1.0)
            }

            // invisible rather than gone keeps the button's space. For example, a quantity of 2.0
            // hides the button without shifting the card, while 0 shows it.
            if (item.quantity > 0)
                binding.buttonAddToCart.invisible()
            else
                binding.buttonAddToCart.visible()

            // Clears any progress state left by an earlier tap or by the product this recycled
            // holder showed before.
            binding.buttonFavorite.visible()
            binding.viewFavoriteProgress.gone()
            binding.viewAddToCartProgress.gone()

            binding.textTitle.text = data.title
            binding.textPrice.text = data.price
            binding.textMeasure.text = data.measureUnitWithCurrency

            // Either flag alone hides the price: hasContract true with hasPrice true still shows
            // the no-price text. The old price is made invisible, not gone, so its space stays
            // reserved.
            if (data.hasContract || !data.hasPrice) {
                binding.textWithoutPrice.visible()

                binding.textPrice.gone()
                binding.textMeasure.gone()
                binding.textOldPrice.invisible()
                binding.textOldMeasure.gone()
                binding.textPromotion.gone()
            } else {
                binding.textWithoutPrice.gone()

                binding.textPrice.visible()
                binding.textMeasure.visible()

                if (data.hasPromotion) {
                    binding.textOldPrice.text = data.oldPrice
                    binding.textOldMeasure.text = data.measureUnitWithCurrency

                    binding.textOldPrice.visible()
                    binding.textOldMeasure.visible()
                } else {
                    binding.textOldPrice.invisible()
                    binding.textOldMeasure.gone()
                }
            }

            // Checked apart from the price branch, so a product under contract or without a price
            // still shows its promotion end date when hasPromotion is set.
            if (data.hasPromotion) {
                binding.textPromotionDateEnd.text = "До ${data.promotionEndDate}"
                binding.textPromotionDateEnd.visible()
            } else {
                binding.textPromotionDateEnd.gone()
            }

            // The badge follows isPromotional, which is a separate flag from the hasPromotion
            // checks above.
            if (data.isPromotional)
                binding.textPromotion.visible()
            else
                binding.textPromotion.gone()

            with(binding.imageProduct) {
                // For a blank image, the Glide request is cleared before the fallback is set. This
                // stops a load started for an earlier product on this recycled view from replacing
                // the fallback.
                if (data.image.isBlank()) {
                    Glide.with(this).clear(this)
                    setImageResource(R.drawable.ics_meat)
                } else {
                    Glide.with(this)
                        .load(data.image)
                        .into(this)
                }
            }

            with(binding.buttonFavorite) {
                if (data.isFavorite)
                    setImageResource(R.drawable.box_favorite)
                else
                    setImageResource(R.drawable.empty_box)
            }

            with(binding.labelProduct) {
                // A null label, or one with a null or empty title, hides the tag. Otherwise the
                // title is shown and the current background drawable is recoloured from the
                // label's colour string.
                if (data.label?.title.isNullOrEmpty())
                    gone()
                else {
                    visible()

                    text = data.label?.title

                    background.current.overrideColor(
                        data.label?.color.parseStringColor()
                    )
                }

            }
        }
    }
}
