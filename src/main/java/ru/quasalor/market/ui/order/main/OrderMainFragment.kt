/*
 * Shows a paged, sortable list of orders and forwards user actions to OrderMainPresenter, which
 * drives the screen back through the OrderMainView callbacks. Buttons and scroll handling are
 * wired in onViewCreated. The list adapter and divider are attached later, in onActivityCreated,
 * where the lazily built adapter first reads the injected resourceManager and presenter. Paging
 * state arrives through renderPaginatorState. The sort popup, filter button and exit dialog all
 * call back into the presenter.
 */
package ru.quasalor.market.ui.order.main

import android.os.Bundle
import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentOrderMainBinding
import ru.quasalor.market.entity.SortConditionType
import ru.quasalor.market.entity.SortDirectionType
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.Paginator
import ru.quasalor.market.presentation.order.main.OrderMainPresenter
import unnamed.OrderMainView
import unnamed.BaseFragment
import unnamed.viewBinding
import unnamed.getColor
import unnamed.gone
import unnamed.visible
import unnamed.showSnackMessage
import unnamed.ItemAdapter
import unnamed.OrderListAdapter
import unnamed.ConditionalDividerDecoration
import unnamed.ListDivider

class OrderMainFragment : BaseFragment(R.layout.fragment_order_main),
    OrderMainView {

    companion object {
        fun newInstance(): OrderMainFragment = OrderMainFragment()
    }

    /**
     * Built on first use, so the injected resourceManager and presenter are already set. The first
     * callback asks the presenter to load more, rows are compared with areOrdersEqual, and a row
     * click opens that order.
     */
    private val adapter by lazy {
        ItemAdapter(
            { presenter.loadMore() },
            ::areOrdersEqual,
            OrderListAdapter(resourceManager) { presenter.openOrder(it) }
        )
    }

    private val binding by viewBinding(FragmentOrderMainBinding::bind)

    @Inject
    lateinit var resourceManager: ResourceManager

    @InjectPresenter
    lateinit var presenter: OrderMainPresenter

    /**
     * Moxy calls this to obtain the presenter, which is resolved from the fragment's scope instead
     * of being constructed here.
     */
    @ProvidePresenter
    fun providePresenter(): OrderMainPresenter =
        scope.getInstance(OrderMainPresenter::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTitles()
        binding.buttonSorting.setOnClickListener { showSortMenu() }
        binding.buttonFilter.setOnClickListener { onFilterRequested() }
        binding.buttonTransactions.setOnClickListener { presenter.openSortOptions() }
        setupScrollElevation()
        binding.buttonFilter.visible()
    }

    private fun setupTitles() {
        binding.requestsTitle.text = resourceManager.getMessage("mainMenu_requests")
        // The sort button starts with the date-descending label, the same message used for that
        // menu item.
        binding.buttonSorting.text = resourceManager.getMessage("sort_sortList_date_desc")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val paginalRenderView = binding.paginalRenderView
        // The refresh callback restarts the presenter's paging, and emptyRes is the layout shown
        // when there are no orders.
        paginalRenderView.setup(
            refreshCallback = { presenter.reset() },
            adapter = adapter,
            layoutManager = LinearLayoutManager(requireContext()),
            emptyRes = R.layout.layout_empty_list
        )
        // NonFirstItemPredicate suppresses the divider at position 0, so row 0 gets none while
        // rows 1, 2 and onward each get one.
        paginalRenderView.recyclerView.addItemDecoration(
            ConditionalDividerDecoration(NonFirstItemPredicate, ListDivider(requireContext()))
        )
    }

    private fun setupScrollElevation() {
        binding.paginalRenderView.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(-1) is true once the list has moved off its top. The app bar
                // then has elevation 8 while content is under it, and goes back to 0 at the top.
                if (recyclerView.canScrollVertically(-1)) {
                    binding.viewAppbar.elevation = 8f
                } else {
                    binding.viewAppbar.elevation = 0f
                }
            }
        })
    }

    override fun renderPaginatorState(state: Paginator.State<*>) {
        binding.paginalRenderView.renderState(state)
    }

    override fun showSelectedFilter(isPresented: Boolean) {
        // The dotted icon signals that a filter is currently applied.
        binding.buttonFilter.setImageResource(
            if (isPresented) R.drawable.ic_filter_dot else R.drawable.ic_filter
        )
    }

    override fun showTransactions() {
        binding.buttonTransactions.visible()
    }

    override fun hideTransactions() {
        binding.buttonTransactions.gone()
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    fun showExitConfirmation() {
        AlertDialog.Builder(requireContext()).run {
            setTitle(resourceManager.getMessage("close_application"))
            setNegativeButton(resourceManager.getMessage("common_cancel"), DismissDialogListener)
            setPositiveButton(resourceManager.getMessage("common_yes")) { _, _ -> presenter.close() }
            setCancelable(true)
            create()
        }.also {
            with(it) {
                // Colours are set in the show listener so that the dialog's buttons exist when
                // they are recoloured.
                setOnShowListener {
                    getButton(AlertDialog.BUTTON_NEGATIVE)
                        .setTextColor(getColor(R.color.common_text_secondary))
                    getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(getColor(R.color.colorPrimary))
                }

                show()
            }
        }
    }

    private fun showSortMenu() {
        PopupMenu(context, binding.buttonSorting).apply {
            // Either date item sets the sort on the presenter. Any click then relabels the button
            // with the item's title, and returning false leaves the click unconsumed.
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.sort_date_asc -> presenter.setSort(SortConditionType.DATE, SortDirectionType.ASC)
                    R.id.sort_date_desc -> presenter.setSort(SortConditionType.DATE, SortDirectionType.DESC)
                }

                binding.buttonSorting.text = it.title
                false
            }

            inflate(R.menu.menu_sort_order)
            // Titles are replaced after inflation with the same messages setupTitles uses, so the
            // copied title matches the initial label.
            menu.findItem(R.id.sort_date_desc).title =
                resourceManager.getMessage("sort_sortList_date_desc")
            menu.findItem(R.id.sort_date_asc).title =
                resourceManager.getMessage("sort_sortList_date_asc")
            show()
        }
    }

    private fun onFilterRequested() {
        presenter.openFilter()
    }
}
