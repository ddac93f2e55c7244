/*
 * Adapter delegate that claims PickupPoint rows, inflates their layout and binds the point's text,
 * selection state and click.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.quasalor.market.R
import ru.quasalor.market.databinding.LayoutPickupPointBinding
import ru.quasalor.market.entity.cart.delivery.PickupPoint

/** A pickup point row: title, address, working hours; the selected one is highlighted. */
class PickupPointAdapterDelegate(private val clickListener: (PickupPoint) -> Unit) : AdapterDelegate<List<Any>>() {

    /**
     * position must be within items; any other item type is left to other delegates.
     */
    override fun isForViewType(items: List<Any>, position: Int) = items[position] is PickupPoint

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(parent.inflate(R.layout.layout_pickup_point)) {}

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val point = items[position] as PickupPoint
        // The binding is rebuilt from the item view on every bind rather than kept in the holder.
        with(LayoutPickupPointBinding.bind(holder.itemView)) {
            textPickupPointTitle.text = point.title
            textPickupPointAddress.text = point.address
            textPickupPointWorkingHours.text = point.workingHours
            // Selection is shown through the activated state, not through a separate view.
            viewPickupPoint.isActivated = point.isSelected
            viewPickupPoint.visible()
            // The listener is replaced on each bind, so a recycled row reports its current point.
            viewPickupPoint.setOnClickListener { clickListener(point) }
        }
    }
}
