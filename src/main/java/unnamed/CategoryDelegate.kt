/*
 * Renders Category entries as rows of a RecyclerView list that can hold items of several types.
 * isForViewType claims a row when its item is a Category. onCreateViewHolder inflates the row
 * layout into a CategoryViewHolder that holds the click callback. onBindViewHolder casts the
 * holder and item and calls bind, which wires the click, the title and the image for that
 * position.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.quasalor.market.R
import ru.quasalor.market.entity.catalog.Category

class CategoryDelegate(
    private val onCategoryClick: (category: Category) -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * Claims the row only when the item at this position is a Category; the cast in onBindViewHolder relies on
     * this check having passed.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is Category
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Every holder gets the callback passed to the delegate, so clicks from all category rows
        // go to one function.
        return CategoryViewHolder(parent.inflate(R.layout.list_item_category), onCategoryClick)
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as CategoryViewHolder).bind(items[position] as Category)
    }

    inner class CategoryViewHolder(
        val containerView: View,
        private val clickListener: (category: Category) -> Unit
    ) : RecyclerView.ViewHolder(containerView) {

        fun bind(data: Category) {
            // The listener is set again on each bind, so a recycled holder reports the item it now
            // shows.
            containerView.findViewById<View>(R.id.layoutItem).setOnClickListener {
                clickListener(data)
            }

            val nameView: AppCompatTextView = containerView.findViewById(R.id.textCategory)
            nameView.text = data.title

            val imageView = containerView.findViewById<AppCompatImageView>(R.id.imageView)
            // For a null, empty or whitespace-only image, a placeholder is shown, chosen by
            // isPromoCategory.
            if (data.image.isNullOrBlank()) {
                // Cancels any Glide load left on this recycled view, so it cannot later replace
                // the placeholder.
                Glide.with(imageView).clear(imageView)
                if (data.isPromoCategory) {
                    imageView.setImageResource(R.drawable.ic_category_promo_placeholder)
                } else {
                    imageView.setImageResource(R.drawable.ic_category_default_placeholder)
                }
            } else {
                Glide.with(imageView)
                    .load(data.image)
                    .into(imageView)
            }
        }
    }
}
