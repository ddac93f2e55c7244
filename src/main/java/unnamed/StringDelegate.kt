/*
 * Shows the String entries of a mixed RecyclerView list as image tiles inflated from item_brand.
 * Each string is handed to Glide as the image source and, when it is not blank, reported to
 * clickListener on tap.
 */
package unnamed

import ru.quasalor.market.R
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

class StringDelegate(
    val clickListener: (String) -> Unit
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is String

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        StringViewHolder(
            parent.inflate(R.layout.item_brand),
            clickListener
        )

    /**
     * The cast holds because isForViewType claims only String positions.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as StringViewHolder).bind(items[position] as String)
    }

    /**
     * The holder's clickListener is a plain constructor parameter, not a property. The lambda in
     * bind therefore resolves to the delegate's property of the same name.
     */
    inner class StringViewHolder(
        val containerView: View,
        clickListener: (String) -> Unit
    ) : RecyclerView.ViewHolder(containerView) {

        /**
         * A blank string gets no click listener; on a recycled holder a listener from an
         * earlier non-blank bind is cleared.
         */
        fun bind(data: String) {
            if (data.isNotBlank())
                containerView.setOnClickListener {
                    clickListener(data)
                }
            else
                containerView.setOnClickListener(null)

            // For a blank string, the Glide request is cleared before the fallback drawable is
            // set. This stops a pending load from an earlier bind of this recycled view from
            // replacing it.
            with(containerView.findViewById<AppCompatImageView>(R.id.image)) {
                if (data.isNotBlank())
                    Glide.with(this)
                        .load(data)
                        .into(this)
                else {
                    Glide.with(this).clear(this)
                    setImageResource(R.drawable.ics_meat)
                }
            }
        }
    }
}
