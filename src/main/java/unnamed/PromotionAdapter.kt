/*
 * Renders Promotion entries in a mixed item list. isForViewType claims positions holding a
 * Promotion, and onCreateViewHolder inflates the promotion row. Binding fills in the title, short
 * description and image, and routes row clicks to the listener. Images load through Glide, with a
 * placeholder when the promotion has no image.
 */
package unnamed

import ru.quasalor.market.R
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ru.quasalor.market.entity.promotion.Promotion

class PromotionAdapter(private val clickListener: (Promotion) -> Unit) : AdapterDelegate<List<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return PromotionViewHolder(parent.inflate(R.layout.item_promotion), clickListener)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is Promotion
    }

    /**
     * The casts rely on isForViewType having chosen this delegate for the position. Payloads are
     * ignored, so every bind redraws the whole row.
     */
    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as PromotionViewHolder).bind(items[position] as Promotion)
    }


    inner class PromotionViewHolder(val containerView: View, private val clickListener: (Promotion) -> Unit) : RecyclerView.ViewHolder(containerView) {

        fun bind(data: Promotion) {
            // Reset on every bind so that a recycled row reports the promotion it now shows, not
            // one it showed earlier.
            containerView.setOnClickListener {
                clickListener(data)
            }

            containerView.findViewById<AppCompatTextView>(R.id.textTitlePromo).text = data.title
            containerView.findViewById<AppCompatTextView>(R.id.textDescriptionPromo).text = data.shortDescription

            val productImage = containerView.findViewById<AppCompatImageView>(R.id.image)
            // A null or blank image skips loading. Clearing cancels any pending Glide request for
            // the recycled view so an old load cannot replace the placeholder.
            if (data.image.isNullOrBlank()) {
                Glide.with(productImage).clear(productImage)
                productImage.setImageResource(R.drawable.ic_image_placeholder)
            } else {
                Glide.with(productImage)
                    .load(data.image.formatImageUrl())
                    .apply(RequestOptions().placeholder(R.drawable.ic_image_placeholder))
                    .into(productImage)
            }
        }
    }

}
