/*
 * Shows a paged transaction list with date sorting. onViewCreated gives PaginalRenderView the
 * presenter's refresh and an ItemAdapter that retries through the presenter, and the presenter's
 * Paginator states come back through renderPaginatorState. The sort popup sends DATE and a
 * direction to sortBy and copies the chosen title onto the sort button.
 */
package ru.quasalor.market.ui.order.transactions

import android.os.Bundle
import android.view.View
import android.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.entity.SortConditionType
import ru.quasalor.market.entity.SortDirectionType
import ru.quasalor.market.entity.order.Transaction
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.Paginator
import ru.quasalor.market.presentation.order.transactions.TransactionsPresenter
import unnamed.BaseFragment
import unnamed.ItemAdapter
import unnamed.TransactionAdapter
import unnamed.TransactionsBinding
import unnamed.TransactionsView
import unnamed.showSnackMessage
import unnamed.viewBinding

class TransactionsFragment : BaseFragment(R.layout.fragment_transactions), TransactionsView {

    companion object {
        fun newInstance() = TransactionsFragment()
    }

    @Inject
    lateinit var resourceManager: ResourceManager

    @InjectPresenter
    lateinit var presenter: TransactionsPresenter

    @ProvidePresenter
    fun providePresenter(): TransactionsPresenter = scope.getInstance(TransactionsPresenter::class.java)

    private val binding by viewBinding(TransactionsBinding::bind)

    /**
     * Lazy because a plain initializer would run while the fragment is constructed, before
     * resourceManager can be injected, and reading the unset lateinit field would throw.
     */
    private val adapter by lazy {
        // The two-argument lambda is true only for two Transactions with equal ids; for example,
        // ids "7" and "7" match, while any pair involving another item type never does.
        // TransactionAdapter receives an empty trailing lambda.
        ItemAdapter(
            { presenter.retry() },
            { old, new -> old is Transaction && new is Transaction && old.id == new.id },
            TransactionAdapter(resourceManager) {}
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.transactionsTitle.text = resourceManager.getMessage("transactionList_title")
        // Starts on the descending-date label; a menu pick later overwrites it with that item's
        // title.
        binding.buttonSorting.text = resourceManager.getMessage("sort_sortList_date_desc")
        binding.buttonBack.setOnClickListener { onBackPressed() }
        binding.buttonSorting.setOnClickListener { showSortMenu() }
        binding.paginalRenderView.setup(
            refreshCallback = { presenter.refresh() },
            adapter = adapter,
            layoutManager = LinearLayoutManager(requireContext()),
            emptyRes = R.layout.layout_empty_list
        )
    }

    override fun onBackPressed() = presenter.goBack()

    override fun renderPaginatorState(state: Paginator.State<*>) {
        binding.paginalRenderView.renderState(state)
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    private fun showSortMenu() {
        // The menu is inflated anew on each tap, so its titles are set from ResourceManager every
        // time.
        PopupMenu(context, binding.buttonSorting).apply {
            inflate(R.menu.menu_sort_order)
            menu.findItem(R.id.sort_date_desc).title = resourceManager.getMessage("sort_sortList_date_desc")
            menu.findItem(R.id.sort_date_asc).title = resourceManager.getMessage("sort_sortList_date_asc")
            setOnMenuItemClickListener {
                // The condition is always DATE; any item other than sort_date_asc, sort_date_desc
                // included, sorts descending.
                presenter.sortBy(
                    SortConditionType.DATE,
                    if (it.itemId == R.id.sort_date_asc) SortDirectionType.ASC else SortDirectionType.DESC
                )
                binding.buttonSorting.text = it.title
                // Returning true marks the click as handled.
                true
            }
            show()
        }
    }
}
