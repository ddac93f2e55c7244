/*
 * Shows String list entries as image rows, treating each string as the source Glide loads into the
 * row's icon. Blank strings show a placeholder instead of starting a load.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ru.quasalor.market.R

class StringItemAdapter : AdapterDelegate<List<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return StringViewHolder(parent.inflate(R.layout.item_categories_row))
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is String
    }

    /**
     * The cast relies on isForViewType having matched a String at this position; payloads are
     * ignored.
     */
    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as StringViewHolder).bind(items[position] as String)
    }

    inner class StringViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

        fun bind(data: String) {
            val imageView = containerView.findViewById<AppCompatImageView>(R.id.icon)
            // Blank strings, including empty ones, take the else branch. There, clearing stops a
            // recycled row's earlier request from overwriting the placeholder.
            if (data.isNotBlank()) {
                Glide.with(imageView)
                    .load(data)
                    .apply(RequestOptions().placeholder(R.drawable.ic_image_placeholder))
                    .into(imageView)
            } else {
                Glide.with(imageView).clear(imageView)
                imageView.setImageResource(R.drawable.ic_image_placeholder)
            }
        }
    }

}
