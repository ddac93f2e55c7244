/*
 * Renders Region entries as rows of a RecyclerView list that can hold items of several types. Rows
 * are claimed by type check, inflated into a RegionViewHolder that holds the click callback, and
 * bound by casting the item to Region. Binding shows the title and styles the row as selected or
 * not.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import ru.quasalor.market.R
import ru.quasalor.market.entity.common.Region

class RegionDelegate(
    private val onRegionClick: (region: Region) -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * Claims the row only for Region items, so the cast in onBindViewHolder holds.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is Region
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return RegionViewHolder(parent.inflate(R.layout.list_item_region), onRegionClick)
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as RegionViewHolder).bind(items[position] as Region)
    }

    inner class RegionViewHolder(
        val containerView: View,
        private val clickListener: (region: Region) -> Unit
    ) : RecyclerView.ViewHolder(containerView) {

        fun bind(data: Region) {
            val nameView = containerView.findViewById<AppCompatTextView>(R.id.textName)
            nameView.text = data.title

            // Only the text view takes the click, and the listener is reset on each bind so a
            // recycled row reports its current region.
            nameView.setOnClickListener {
                clickListener(data)
            }

            // Both branches set the font, color and end drawable, so a recycled row never keeps
            // the styling of the region it showed before.
            if (data.selected) {
                nameView.typeface = ResourcesCompat.getFont(nameView.context, R.font.golos_text_bold)
                nameView.setTextColor(nameView.getColor(R.color.dodger_blue))
                // The zeros leave the start, top and bottom drawables empty, so only the end side
                // shows the check icon.
                nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_check_accent, 0)
            } else {
                nameView.typeface = ResourcesCompat.getFont(nameView.context, R.font.golos_text_regular)
                nameView.setTextColor(nameView.getColor(R.color.araki))
                nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow, 0)
            }
        }
    }
}
