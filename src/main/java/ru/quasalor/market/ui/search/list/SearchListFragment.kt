/*
 * Shows the product results for one search text and hands every user action to
 * SearchListPresenter. The text is stored by newInstance, read back by getSearchText, and bound as
 * a String in the Toothpick scope that createPresenter takes the presenter from. The presenter
 * drives the screen through the SearchListView calls: showProductsCount switches between the
 * results and the empty state, and renderPaginator passes paging state to the grid. onViewCreated
 * sets labels, clicks and scroll shadow, and then onActivityCreated attaches the lazily built
 * adapter to a two-column grid.
 */
package ru.quasalor.market.ui.search.list

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.entity.SortConditionType
import ru.quasalor.market.entity.SortDirectionType
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.Paginator
import ru.quasalor.market.presentation.search.list.SearchListPresenter
import ru.quasalor.market.ui.catalog.product.addToCart.ProductAddToCartFragment
import toothpick.Scope
import toothpick.config.Module
import unnamed.BaseFragment
import unnamed.viewBinding
import unnamed.ItemAdapter
import unnamed.ProductListDelegate
import unnamed.SearchListView
import unnamed.gone
import unnamed.visible
import unnamed.showSnackMessage

class SearchListFragment : BaseFragment(R.layout.fragment_search_list), SearchListView {

    companion object {
        fun newInstance(search: String) = SearchListFragment().apply {
            // The search text is read back under this same key by getSearchText.
            arguments = bundleOf("search" to search)
        }
    }

    @Inject
    lateinit var resourceManager: ResourceManager

    private val bindingDelegate = viewBinding(BindingFactory)
    private val binding by bindingDelegate
    /**
     * The adapter is built lazily because its callbacks use presenter and resourceManager, which
     * are only set after injection. It is first used in onActivityCreated.
     */
    private val adapter by lazy {
        ItemAdapter(
            {
                presenter.refreshPaginator()
            },
            ProductIdComparator, ProductListDelegate(
                resourceManager,
                {
                    presenter.openProduct(it)
                },
                {
                    // The presenter and the add-to-cart dialog get product.copy() rather than the
                    // list item itself.
                    presenter.toggleFavorite(it.copy())
                },
                { product, count ->
                    presenter.updateCartQuantity(product.copy(), count)
                },
                { product ->
                    val dialog = ProductAddToCartFragment.newInstance(product.copy(), null)
                    // childFragmentManager makes the dialog a child of this fragment.
                    dialog.show(childFragmentManager, "ProductAddToCartFragment")
                }
            )
        )
    }

    @InjectPresenter
    lateinit var presenter: SearchListPresenter

    /**
     * Moxy calls this to fill presenter, so the presenter comes from the scope that installModules
     * prepared.
     */
    @ProvidePresenter
    fun createPresenter(): SearchListPresenter = scope.getInstance(SearchListPresenter::class.java)

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(object : Module() {
            init {
                // getSearchText runs here, so a fragment created without the "search" argument
                // fails while the scope is being set up.
                bind(String::class.java).toInstance(getSearchText())
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The lambda passed here calls presenter.refresh(). The adapter passed here is the first
        // access of the lazy adapter.
        binding.paginalRenderView.setup(
            {
                presenter.refresh()
            },
            adapter,
            GridLayoutManager(requireContext(), 2).also {
                it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Products take one of the two columns, and any other entry takes the full
                        // row. For example, two products share a row, and a non-product entry
                        // after them gets a row of its own.
                        return if (adapter.getItem(position) is ProductShort) 1 else 2
                    }
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindLabels()
        setupClickListeners()
        setupScrollElevation()
    }

    private fun bindLabels() {
        // The sort button starts with the title-ascending label, which is the same text the first
        // sort menu item gets.
        binding.buttonSorting.text = resourceManager.getMessage("sort_sortList_title_asc")
        binding.buttonFilterByParameters.text = resourceManager.getMessage("catalog_subcategories_btnFilter_title")
        binding.searchEmptyTitle.text = resourceManager.getMessage("search_noFindProduct_title")
        binding.emptyText.text = resourceManager.getMessage("search_noFindProduct_description")
    }

    @SuppressLint("SetTextI18n")
    override fun showProductsCount(value: Int) {
        // A count of zero, and also any negative count, shows the empty state. The empty text is
        // then rebuilt with the search text, replacing the plain text set in bindLabels.
        if (value < 1) {
            binding.textSubtitle.gone()
            binding.buttonSorting.gone()
            binding.paginalRenderView.gone()
            binding.viewEmpty.visible()
            binding.emptyText.text = resourceManager.getFormattedMessage(
                name = "search_noFindProduct_description",
                getSearchText()
            )
        } else {
            binding.textSubtitle.visible()
            // For a count of 5, the subtitle is the formatted found-count message, a space, and
            // the plural string chosen for quantity 5 with 5 as its argument.
            binding.textSubtitle.text = resourceManager.getFormattedMessage(
                name = "search_productsFoundCount_title",
                getSearchText()
            ) + " " + resources.getQuantityString(R.plurals.catalog_productsAmount_titlePlurals, value, value)
            binding.buttonSorting.visible()
            binding.paginalRenderView.visible()
            binding.viewEmpty.gone()
        }
    }

    override fun renderPaginator(state: Paginator.State<*>) {
        // The paging state is passed on without change, and paginalRenderView draws it.
        binding.paginalRenderView.renderState(state)
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    /**
     * The back call is routed back to the presenter, and the back button goes the same
     * way.
     */
    override fun onBackPressed() {
        presenter.goBack()
    }

    private fun setupClickListeners() {
        binding.buttonBack.setOnClickListener {
            onBackPressed()
        }
        binding.buttonSorting.setOnClickListener {
            showSortMenu()
        }
    }

    private fun showSortMenu() {
        // A new PopupMenu is built on every click, so its titles are read from resourceManager
        // again each time the menu opens.
        val popupMenu = PopupMenu(context, binding.buttonSorting)
        popupMenu.setOnMenuItemClickListener {
            // An id that matches none of these branches calls no changeSort, but the button text
            // is still set to that item's title.
            when(it.itemId) {
                R.id.sort_title_asc -> presenter.changeSort(SortConditionType.TITLE, SortDirectionType.ASC)
                R.id.sort_title_desc -> presenter.changeSort(SortConditionType.TITLE, SortDirectionType.DESC)
                R.id.sort_price_asc -> presenter.changeSort(SortConditionType.PRICE, SortDirectionType.ASC)
                R.id.sort_price_desc -> presenter.changeSort(SortConditionType.PRICE, SortDirectionType.DESC)
            }
            binding.buttonSorting.text = it.title
            false
        }
        // The listener is set before the menu is inflated. The inflated titles are then replaced
        // with resourceManager text before the menu is shown.
        popupMenu.inflate(R.menu.menu_list_sort)
        popupMenu.menu.findItem(R.id.sort_title_asc).title = resourceManager.getMessage("sort_sortList_title_asc")
        popupMenu.menu.findItem(R.id.sort_title_desc).title = resourceManager.getMessage("sort_sortList_title_desc")
        popupMenu.menu.findItem(R.id.sort_price_asc).title = resourceManager.getMessage("sort_sortList_price_asc")
        popupMenu.menu.findItem(R.id.sort_price_desc).title = resourceManager.getMessage("sort_sortList_price_desc")
        popupMenu.show()
    }

    // Показывает тень под AppBar, когда список прокручен вниз
    private fun setupScrollElevation() {
        binding.paginalRenderView.recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // A direction of -1 checks upward scrolling, so this is true whenever the list
                    // is not at its top.
                    if (recyclerView.canScrollVertically(-1)) {
                        binding.appbar.elevation = 8f // Show the shadow
                    } else {
                        binding.appbar.elevation = 0f // Hide the shadow when at top
                    }
                }
            }
        )
    }

    fun getSearchText(): String {
        // This is read with getSerializable and a safe cast. A missing argument, or a value that
        // is not a String, throws IllegalStateException.
        return arguments?.getSerializable("search") as? String
            ?: throw IllegalStateException(javaClass.name + " - Search not found")
    }

}
