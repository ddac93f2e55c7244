/*
 * Renders the Contract entries of a mixed-type RecyclerView list as selectable rows. isForViewType
 * claims the positions holding a Contract, onCreateViewHolder inflates item_contract into a
 * ContractViewHolder, and onBindViewHolder hands that position's Contract to bind. bind fills in
 * the number and organization, or a no-contract message for a stub entry, and applies the selected
 * or unselected style. It also stores the item, so the click listener, set once per holder,
 * reports the currently bound Contract to onContractClick.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import ru.quasalor.market.R
import ru.quasalor.market.databinding.ItemContractBinding
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.model.system.ResourceManager

class ContractDelegate(
    private val resourceManager: ResourceManager,
    private val onContractClick: (contract: Contract) -> Unit,
) :
    AdapterDelegate<List<Any>>() {

    /**
     * This delegate claims only Contract items.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is Contract
    }

    /**
     * The click callback is passed in here so that each holder wires it once in init, instead of
     * on every bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ContractViewHolder(
            parent.inflate(R.layout.item_contract),
            onContractClick
        )
    }

    /**
     * The casts hold because this delegate only receives positions it claimed in isForViewType and
     * holders it created itself. Payloads are ignored, so a partial update rebinds the whole row.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ContractViewHolder).bind(items[position] as Contract)
    }

    inner class ContractViewHolder(
        containerView: View,
        private val clickListener: (contract: Contract) -> Unit,
    ) : RecyclerView.ViewHolder(containerView) {

        private val binding: ItemContractBinding = ItemContractBinding.bind(containerView)

        /**
         * Holders are reused, so this always holds the item from the latest bind. The click
         * listener set in init reads it at click time.
         */
        private lateinit var contract: Contract

        init {
            binding.containerContract.setOnClickListener {
                clickListener(contract)
            }
        }

        /**
         * The text is built by concatenation with the "№" prefix.
         */
        @SuppressLint("SetTextI18n")
        fun bind(data: Contract) {
            contract = data

            // A stub entry stands for no contract: it shows the localized no-contract message and
            // hides the organization line.
            if (data.isStub) {
                binding.textContractNumber.text = resourceManager.getMessage(
                    "products_list_no_contract"
                )
                binding.textContractOrganization.gone()
            } else {
                // For number 1024 this shows "№1024".
                binding.textContractNumber.text = "№${data.number}"
                binding.textContractOrganization.text = data.title
                // Made visible again because a recycled holder may last have shown a stub, which
                // hid this line.
                binding.textContractOrganization.visible()
            }


            // Both branches set font, color and icon, so a recycled row never keeps the previous
            // item's selection style.
            if (data.selected) {
                binding.textContractNumber.typeface = ResourcesCompat.getFont(
                    itemView.context,
                    R.font.ubuntu_bold
                )
                binding.textContractNumber.setTextColor(
                    itemView.context.getColor(R.color.main_text_color)
                )
                binding.imageContractSelect.setImageResource(R.drawable.bg_selected_item_select)
            } else {
                binding.textContractNumber.typeface = ResourcesCompat.getFont(
                    itemView.context,
                    R.font.ubuntu_medium
                )
                binding.textContractNumber.setTextColor(
                    itemView.context.getColor(R.color.additional_text_color)
                )
                binding.imageContractSelect.setImageResource(R.drawable.bg_unselected_item_select)
            }

        }
    }
}
