/*
 * Shows profile and contact lists in a RecyclerView. SingleDelegateAdapter holds the items and
 * forwards view creation and binding to one AdapterDelegate, and each small subclass fixes the
 * item type for its list. The contact and region delegates cast each row, fill its views from the
 * item and wire taps to the callbacks they were given, so the screen decides what a tap does.
 * Nothing is shown until setItems is called.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.quasalor.market.R
import ru.quasalor.market.databinding.ItemContactBinding
import ru.quasalor.market.databinding.ItemContactRegionBinding
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.entity.common.Contact
import ru.quasalor.market.entity.common.ContactRegion

/** A list of rows drawn by one delegate. */
open class SingleDelegateAdapter<T : Any>(private val delegate: AdapterDelegate<List<Any>>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<T> = emptyList()

    /**
     * Stores the given list itself rather than a copy and redraws every row, so the caller's list
     * is read again on each later bind.
     */
    fun setItems(items: List<T>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * viewType is ignored because every row comes from the same delegate, and this adapter never
     * asks the delegate's isForViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = delegate.onCreateViewHolder(parent)

    /**
     * The payload list is always empty, so the delegate always does a full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        delegate.onBindViewHolder(items, position, holder, mutableListOf())
}

class ContractAdapter(delegate: ContractDelegate) : SingleDelegateAdapter<Contract>(delegate)

class ContactsAdapter(delegate: ContactDelegate) : SingleDelegateAdapter<Contact>(delegate)

class ContactRegionAdapter(delegate: ContactRegionDelegate) : SingleDelegateAdapter<ContactRegion>(delegate)

/** An office: address, phone and hours; the call button hands the contact on. */
class ContactDelegate(private val onCallClick: (Contact) -> Unit) : AdapterDelegate<List<Any>>() {
    override fun isForViewType(items: List<Any>, position: Int) = items[position] is Contact

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(parent.inflate(R.layout.item_contact)) {}

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // A non-Contact item at this position fails the cast with ClassCastException.
        val contact = items[position] as Contact
        with(ItemContactBinding.bind(holder.itemView)) {
            textAddress.text = contact.address
            textPhone.text = contact.phone
            textWorkingHours.text = contact.workingHours
            // The listener is replaced on every bind, so a recycled row calls back with the
            // contact it now shows.
            buttonCall.setOnClickListener { onCallClick(contact) }
        }
    }
}

/** A contact region, the selected one with a check mark. */
class ContactRegionDelegate(private val onRegionClick: (ContactRegion) -> Unit) : AdapterDelegate<List<Any>>() {
    override fun isForViewType(items: List<Any>, position: Int) = items[position] is ContactRegion

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(parent.inflate(R.layout.item_contact_region)) {}

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val region = items[position] as ContactRegion
        with(ItemContactRegionBinding.bind(holder.itemView).textName) {
            text = region.title
            setOnClickListener { onRegionClick(region) }
            // Resource 0 clears the end drawable, which a recycled row needs when it last showed a
            // selected region.
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (region.selected) R.drawable.bg_selected_item_select else 0, 0)
        }
    }
}
