/*
 * Runs the order filter screen: four status checkboxes plus an account selector, where a popup
 * menu switches between the user's own requests and a radio list of other accounts. All visible
 * text comes from ResourceManager message keys. A Moxy presenter drives the screen through the
 * view callbacks (progress, messages, account list, account selection, pre-checked statuses). User
 * actions go back to it as applyFilters, resetFilters, close and showAccounts. selectAccount only
 * finds radios that showAccounts has already added, so the account list must arrive first.
 */
package ru.quasalor.market.ui.order.filter

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import android.widget.RadioButton
import com.google.android.material.radiobutton.MaterialRadioButton
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.entity.account.LsrAccountValue
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.order.filter.OrderFilterPresenter
import androidx.core.view.children
import ru.quasalor.market.databinding.FragmentOrderFilterBinding
import unnamed.BaseFragment
import unnamed.OrderFilterView
import unnamed.gone
import unnamed.visible
import unnamed.setOnTouchAction
import unnamed.showSnackMessage
import unnamed.viewBinding

class OrderFilterFragment : BaseFragment(R.layout.fragment_order_filter), OrderFilterView {
    companion object {
        fun newInstance() = OrderFilterFragment()
    }

    /**
     * Bound to the fragment's root view and read by every callback, so those callbacks rely on the
     * view existing.
     */
    private val binding by viewBinding(FragmentOrderFilterBinding::bind)

    @Inject
    lateinit var resourceManager: ResourceManager

    @InjectPresenter
    lateinit var presenter: OrderFilterPresenter

    /**
     * Moxy calls this to create the presenter, which is taken from the DI scope instead of being
     * built here.
     */
    @ProvidePresenter
    fun providePresenter(): OrderFilterPresenter =
        scope.getInstance(OrderFilterPresenter::class.java)

    /**
     * Labels, the scroll listener and the click listeners are all set up once per view creation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindLabels()
        setupScrollElevation()
        setupListeners()
    }

    /**
     * with(resourceManager) lets getMessage be called without a receiver, and each key maps to one
     * label.
     */
    private fun bindLabels() {
        with(resourceManager) {
            binding.orderFilterTitle.text = getMessage("filter_requestFilter_title")
            binding.editAccountTil.hint = getMessage("filter_requestFilter_requestField_hint")
            binding.requestStatusTitle.text = getMessage("filter_requestFilter_requestStatus_title")
            binding.orderCreatedCheckBox.text = getMessage("requestStatus_created_title")
            binding.orderProcessingCheckBox.text =
                getMessage("requestStatus_processing_title")
            binding.orderCancelledCheckBox.text =
                getMessage("requestStatus_cancelled_title")
            binding.orderCompletedCheckBox.text =
                getMessage("requestStatus_completed_title")
            binding.buttonClearFilter.text =
                getMessage("filter_requestFilter_buttonReset_title")
            binding.buttonApplyFilter.text =
                getMessage("filter_filterView_buttonApply_title")
        }
    }

    override fun showProgress(isVisible: Boolean) {
        if (isVisible) {
            binding.viewProgress.visible()
        } else {
            binding.viewProgress.gone()
        }
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    /**
     * Compares each child's tag, which holds the account id set in addAccountRadios, against
     * accountId. If no radio is present yet or none matches, nothing changes.
     */
    override fun selectAccount(accountId: String) {
        binding.radioGroupAccounts.children.forEach { view ->
            if (view.tag == accountId) {
                (view as RadioButton).isChecked = true
            }
        }
    }

    /**
     * Clearing the group first keeps repeated calls from stacking duplicate radios, and showing
     * the group makes apply read the selected account.
     */
    override fun showAccounts(accounts: List<LsrAccountValue>) {
        binding.radioGroupAccounts.removeAllViews()
        binding.radioGroupAccounts.visibility = View.VISIBLE
        binding.accountField.setText(resourceManager.getMessage("filter_accountList_othersApplications_title"))
        addAccountRadios(accounts)
    }

    /**
     * Once the group is hidden, apply sends a null account id.
     */
    override fun showOwnApplications() {
        binding.accountField.setText(resourceManager.getMessage("filter_accountList_yourApplications_title"))
        binding.radioGroupAccounts.visibility = View.GONE
    }

    /**
     * Hides the whole account section and also switches to own-request mode, so apply sends a null
     * account id.
     */
    override fun hideAccountFilter() {
        binding.filterAccountLayout.visibility = View.GONE
        showOwnApplications()
    }

    /**
     * Shows the account section and, through showOwnApplications, starts in own-request mode with
     * the radio list hidden.
     */
    override fun showAccountFilter() {
        binding.filterAccountLayout.visibility = View.VISIBLE
        binding.accountField.setText(resourceManager.getMessage("filter_accountList_yourApplications_title"))
        showOwnApplications()
    }

    /**
     * These setters only ever check a box; none of them unchecks one.
     */
    override fun setCancelledChecked() {
        binding.orderCancelledCheckBox.isChecked = true
    }

    override fun setCompletedChecked() {
        binding.orderCompletedCheckBox.isChecked = true
    }

    override fun setCreatedChecked() {
        binding.orderCreatedCheckBox.isChecked = true
    }

    override fun setProcessingChecked() {
        binding.orderProcessingCheckBox.isChecked = true
    }

    fun onCancelClick() {
        presenter.close()
    }

    private fun setupScrollElevation() {
        binding.scrollContent.setOnScrollChangeListener { v, _, _, _, _ ->
            // -1: the content can still be scrolled up
            if (v.canScrollVertically(-1)) {
                // For example, after scrolling down even one pixel the app bar gets an 8f shadow,
                // and back at the top it returns to 0f.
                binding.appbar.elevation = 8f
            } else {
                binding.appbar.elevation = 0f
            }
        }
    }

    /**
     * A new popup is built on each touch, and its item titles are replaced with the message-key
     * texts after inflation. "Other requests" asks the presenter, which is expected to answer with
     * showAccounts.
     */
    private fun showFilterMenu() {
        val popup = PopupMenu(context, binding.accountField)
        popup.setOnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                R.id.only_my_requests -> showOwnApplications()
                R.id.other_requests -> presenter.showAccounts()
            }
            // Returning false reports the click as not consumed.
            false
        }
        popup.inflate(R.menu.order_filter_popup_menu)
        val localFilterMenuItem = popup.menu.findItem(R.id.only_my_requests)
        localFilterMenuItem.title =
            resourceManager.getMessage("filter_accountList_yourApplications_title")
        val externalFilterMenuItem = popup.menu.findItem(R.id.other_requests)
        externalFilterMenuItem.title =
            resourceManager.getMessage("filter_accountList_othersApplications_title")
        popup.show()
    }

    /**
     * Each radio's tag holds the account id that apply and selectAccount read back. The RadioGroup
     * gives id-less children a generated view id, and checkedRadioButtonId depends on that id.
     */
    private fun addAccountRadios(accounts: List<LsrAccountValue>) {
        binding.radioGroupAccounts.apply {
            for (account in accounts) {
                val radioButton = MaterialRadioButton(context)
                radioButton.text = account.title
                radioButton.tag = account.id
                addView(radioButton)
            }
        }
    }

    private fun setupListeners() {
        // Touching the account field opens the own/others popup.
        binding.accountField.setOnTouchAction { showFilterMenu() }

        binding.buttonCancel.setOnClickListener { onCancelClick() }

        binding.buttonClearFilter.setOnClickListener { presenter.resetFilters() }

        // Reads the current widget state directly at click time, not from any cached copy.
        binding.buttonApplyFilter.setOnClickListener {

            val accountId =
                if (binding.radioGroupAccounts.visibility == View.VISIBLE) {
                    // The group is shown only after "other requests" was picked; if no radio is
                    // checked, checkedRadioButtonId is -1, nothing matches and the account id
                    // is null.
                    val checkedId = binding.radioGroupAccounts.checkedRadioButtonId
                    val account =
                        binding.radioGroupAccounts.children.firstOrNull { it.id == checkedId }
                    // The tag holds the account.id stored in addAccountRadios.
                    account?.tag as String?
                } else null


            // The checkbox states are passed unchanged, so an unchecked box sends false.
            presenter.applyFilters(
                accountId = accountId,
                checkedCancelled = binding.orderCancelledCheckBox.isChecked,
                checkedCompleted = binding.orderCompletedCheckBox.isChecked,
                checkedCreated = binding.orderCreatedCheckBox.isChecked,
                checkedProcessing = binding.orderProcessingCheckBox.isChecked
            )
        }
    }

}
