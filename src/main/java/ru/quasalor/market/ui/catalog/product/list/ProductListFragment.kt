/*
 * Shows one category's products as a paged two-column grid, with sort, filter, search and back
 * controls, and hands every user action to a Moxy presenter. newInstance puts the category and
 * optional filter into the arguments. installModules reads them back through the private getters
 * and binds them into the Toothpick scope, so the presenter built in createPresenter receives
 * them. The presenter drives the screen through the ProductListView callbacks: renderState,
 * showCategory, setFilterPresented and showMessage. Filter results that come back under request
 * code 1324 are passed to applyFilters.
 */
package ru.quasalor.market.ui.catalog.product.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.PopupMenu

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import javax.inject.Inject

import ru.quasalor.market.R
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.SortConditionType
import ru.quasalor.market.entity.SortDirectionType
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.databinding.FragmentProductListBinding
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.Paginator
import ru.quasalor.market.presentation.catalog.product.list.ProductListPresenter
import ru.quasalor.market.ui.catalog.product.addToCart.ProductAddToCartFragment

import toothpick.Scope
import toothpick.config.Module

import unnamed.BaseFragment
import unnamed.FilterResponseSource
import unnamed.viewBinding
import unnamed.ItemAdapter
import unnamed.ProductListDelegate
import unnamed.ProductListView
import androidx.core.os.bundleOf
import unnamed.visible
import unnamed.showSnackMessage

class ProductListFragment : BaseFragment(R.layout.fragment_product_list), ProductListView {

    @InjectPresenter
    lateinit var presenter: ProductListPresenter

    @Inject
    lateinit var resourceManager: ResourceManager

    private val binding by viewBinding(FragmentProductListBinding::bind)
    /**
     * The adapter is lazy, so it is built on first use, when the injected resourceManager is
     * ready. loadMore asks the presenter to refresh its paginator. The favorite, quantity and
     * add-to-cart callbacks pass a copy() of the product, while openProduct gets the item itself.
     */
    private val adapter by lazy {
        ItemAdapter(
            loadMore = { presenter.refreshPaginator() },
            // Two items are the same when both are products with equal ids
            sameItem = { o: Any, n: Any -> (o is ProductShort && n is ProductShort) && o.id == n.id },
            ProductListDelegate(
                resourceManager,
                { presenter.openProduct(it) },
                { presenter.toggleFavorite(it.copy()) },
                { product, quantity -> presenter.updateCartQuantity(product.copy(), quantity) },
                { ProductAddToCartFragment.newInstance(it.copy(), null).show(childFragmentManager, "ProductAddToCartFragment") },
            )
        )
    }

    companion object {
        /**
         * The filter may be null; it is stored as is and turned into an empty source in installModules.
         */
        fun newInstance(category: Category, productFilterResponse: ProductFilterResponse?) = ProductListFragment().apply {
            // These keys must match the ones read by the category and filterResponse getters near
            // the end of the class.
            arguments = bundleOf("category" to category, "filter" to productFilterResponse)
        }
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(object : Module() {
            init {
                // Reading category here throws if the fragment was not created with a category
                // argument, because that getter calls error().
                bind(Category::class.java).toInstance(category)
                // The filter source is bound under the di.ProductFilterResponse qualifier. That is
                // a different class from the entity of the same simple name, so consumers must ask
                // for it by that name.
                bind(FilterResponseSource::class.java).withName(ru.quasalor.market.di.ProductFilterResponse::class.java).toInstance(
                    filterResponse?.let { FilterResponseSource.of(it) } ?: FilterResponseSource.empty<ProductFilterResponse>()
                )
            }
        })
    }

    @ProvidePresenter
    fun createPresenter(): ProductListPresenter {
        // The presenter comes from the fragment scope so it receives the Category and filter
        // source bound in installModules.
        return scope.getInstance(ProductListPresenter::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The first lambda is the refresh action, and the last argument is the layout manager with
        // a span count of 2.
        binding.paginalRenderView.setup(
            { presenter.refresh() },
            adapter,
            GridLayoutManager(requireContext(), 2).apply {
                // Products take one column, any other item spans the whole row
                setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // With two spans, products at positions 0 and 1 share a row. A non-product
                        // item at position 2 gets span 2 and fills the next row alone.
                        return if (adapter.getItem(position) is ProductShort) 1
                        else 2
                    }
                })
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The filter button is made visible again each time the view is created.
        binding.buttonFilter.visible()
        bindSortLabels()
        setupClickListeners()
        setupScrollElevation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for request 1324 is handled here. Any other code, or a cancelled
        // result, goes to super. A missing "filter" extra does nothing, and an extra of another
        // Serializable type would fail the cast.
        if (requestCode == 1324 && resultCode == Activity.RESULT_OK) {
            data?.getSerializableExtra("filter")?.let { presenter.applyFilters(it as ProductFilterResponse) }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun setFilterPresented(isPresented: Boolean) {
        if (isPresented) {
            binding.buttonFilter.setImageResource(R.drawable.ic_icon_filters_active)
        } else {
            binding.buttonFilter.setImageResource(R.drawable.ic_icon_filters)
        }
    }

    override fun showCategory(category: Category) {
        // A category without a parent sets the title to null, which leaves it empty.
        binding.textTitle.text = category.parent?.title
        binding.textSubtitle.text = category.title
    }

    override fun renderState(state: Paginator.State<*>) {
        binding.paginalRenderView.renderState(state)
    }

    override fun showMessage(message: String) {
        showSnackMessage(message = message)
    }

    override fun onBackPressed() {
        presenter.goBack()
    }

    /**
     * Each access reads and deserializes the argument again. A missing or non-Category value
     * throws IllegalStateException.
     */
    private val category: Category
        get() = arguments?.getSerializable("category") as? Category ?: error("${this::class.java.name} - Category not found")
    /**
     * A null argument stays null, while a value of another type throws ClassCastException.
     */
    private val filterResponse: ProductFilterResponse?
        get() = arguments?.getSerializable("filter") as ProductFilterResponse?

    private fun setupClickListeners() {
        binding.buttonBack.setOnClickListener {
            onBackPressed()
        }
        binding.buttonSearch.setOnClickListener {
            presenter.openSearch()
        }
        binding.buttonSorting.setOnClickListener {
            showSortMenu()
        }
        binding.buttonFilter.setOnClickListener {
            presenter.openFilters(this@ProductListFragment)
        }
    }

    private fun showSortMenu() {
        // A new popup is built on every click of the sort button.
        val popupMenu = PopupMenu(context, binding.buttonSorting)
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.sort_title_asc -> {
                    presenter.setSort(SortConditionType.TITLE, SortDirectionType.ASC)
                }
                R.id.sort_title_desc -> {
                    presenter.setSort(SortConditionType.TITLE, SortDirectionType.DESC)
                }
                R.id.sort_price_asc -> {
                    presenter.setSort(SortConditionType.PRICE, SortDirectionType.ASC)
                }
                R.id.sort_price_desc -> {
                    presenter.setSort(SortConditionType.PRICE, SortDirectionType.DESC)
                }
            }
            // The button takes the chosen item's title even for ids not matched above. Returning
            // false reports the click as not consumed.
            binding.buttonSorting.text = item.title
            false
        }
        // inflate must run before findItem, because the four titles below replace the inflated
        // ones with texts from resourceManager.
        popupMenu.inflate(R.menu.menu_list_sort)
        popupMenu.menu.findItem(R.id.sort_title_asc).title = resourceManager.getMessage("sort_sortList_title_asc")
        popupMenu.menu.findItem(R.id.sort_title_desc).title = resourceManager.getMessage("sort_sortList_title_desc")
        popupMenu.menu.findItem(R.id.sort_price_asc).title = resourceManager.getMessage("sort_sortList_price_asc")
        popupMenu.menu.findItem(R.id.sort_price_desc).title = resourceManager.getMessage("sort_sortList_price_desc")
        popupMenu.show()
    }

    private fun setupScrollElevation() {
        binding.paginalRenderView.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Raise the app bar only while the list is scrolled away from its top
                if (recyclerView.canScrollVertically(-1)) {
                    // canScrollVertically(-1) is true while content lies above the viewport.
                    // Elevation is set in pixels, so 8f means 8 px.
                    binding.appbar.elevation = 8f
                } else {
                    binding.appbar.elevation = 0f
                }
            }
        })
    }

    private fun bindSortLabels() {
        // The sort button starts with the title-ascending label, which is the same text as the
        // sort_title_asc menu item.
        binding.buttonSorting.text = resourceManager.getMessage("sort_sortList_title_asc")
        binding.buttonFilterByParameters.text = resourceManager.getMessage("catalog_subcategories_btnFilter_title")
    }
}
