/*
 * Favorites screen that shows favorite products in a two-column paged grid, with a count line, a
 * sort menu, and an empty state linking to the catalog. The Moxy presenter drives it: it calls
 * renderState for list pages, showCount to switch between list and empty views, and showMessage
 * for snackbar text. User actions go back to the presenter: sorting, refresh, favorite toggles,
 * quantity changes and opening details. The adapter is built lazily on first use, and the views
 * are wired in onViewCreated and onActivityCreated.
 */
package ru.quasalor.market.ui.favorite.main

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.PopupMenu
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
import ru.quasalor.market.presentation.favorite.FavoriteMainPresenter
import ru.quasalor.market.ui.catalog.product.addToCart.ProductAddToCartFragment
import androidx.appcompat.app.AlertDialog
import unnamed.BaseFragment
import unnamed.FavoriteMainView
import ru.quasalor.market.databinding.FragmentFavoriteMainBinding
import unnamed.ItemAdapter
import unnamed.ProductListDelegate
import unnamed.getColor
import unnamed.gone
import unnamed.visible
import unnamed.showSnackMessage
import unnamed.viewBinding
import unnamed.withMainFragment

class FavoriteMainFragment : BaseFragment(R.layout.fragment_favorite_main), FavoriteMainView {

    /**
     * Set by Moxy through the generated binder from providePresenter, so it must not be read
     * before that binding.
     */
    @InjectPresenter
    lateinit var presenter: FavoriteMainPresenter

    @Inject
    lateinit var resourceManager: ResourceManager

    private val binding by viewBinding(FragmentFavoriteMainBinding::bind)

    /**
     * Built on first access, so the lateinit presenter and resourceManager are already set when
     * the callbacks and delegate capture them. Each product callback hands the presenter a copy()
     * of the item, not the instance held in the list. The last callback opens the add-to-cart
     * sheet on the child fragment manager.
     */
    private val adapterLazy = lazy {
        ItemAdapter(
            { presenter.refresh() },
            ::areIdsEqual,
            ProductListDelegate(
                resourceManager,
                { presenter.openProductDetails(it) },
                { productShort -> presenter.changeFavorite(productShort.copy()) },
                { productShort, quantity -> presenter.updateQuantity(productShort.copy(), quantity) },
                { productShort ->
                    ProductAddToCartFragment
                        .newInstance(productShort.copy(), null)
                        .show(childFragmentManager, "ProductAddToCartFragment")
                },
            ),
        )
    }
    private val adapter by adapterLazy

    /**
     * Moxy calls this to create the presenter, and the instance comes from the fragment's scope.
     */
    @ProvidePresenter
    fun providePresenter(): FavoriteMainPresenter = scope.getInstance(FavoriteMainPresenter::class.java)

    /**
     * Runs after onViewCreated, so the binding is ready. The refresh callback reloads favorites
     * through the presenter.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.paginalRenderView.setup(
            refreshCallback = { presenter.reloadFavorites() },
            adapter = adapter,
            layoutManager = GridLayoutManager(requireContext(), 2).apply {
                // Products take one of the two columns, so they sit two per row, and any other
                // item spans both. For example, a ProductShort at position 0 gets span 1, while a
                // non-product item gets span 2.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val isCatalogItemAtPosition = adapter.getItem(position) is ProductShort
                        return if (isCatalogItemAtPosition) 1 else 2
                    }
                }
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindStrings()
        setupClickListeners()
        setupScrollElevation()
    }

    /**
     * Fills every static label from resourceManager keys. The sort button starts with the
     * title-ascending label, the same text used for that menu item.
     */
    private fun bindStrings() {
        binding.favoriteTitle.text = resourceManager.getMessage("mainMenu_favorite")
        binding.buttonSorting.text = resourceManager.getMessage("sort_sortList_title_asc")

        binding.favoriteEmptyTitle.text = resourceManager.getMessage("favorites_empty_title")
        binding.favoriteEmptyDescription.text = resourceManager.getMessage("favorites_empty_descr")
        binding.buttonGoToCatalog.text = resourceManager.getMessage("favorites_empty_toCatalog")
    }

    override fun showCount(count: Int) {
        // Any count below 1, including 0, hides the count, sort button and list and shows the
        // empty view instead.
        if (count < 1) {
            binding.textCount.gone()
            binding.buttonSorting.gone()
            binding.paginalRenderView.gone()
            binding.viewEmpty.visible()
        } else {
            binding.textCount.visible()
            binding.buttonSorting.visible()
            binding.paginalRenderView.visible()
            binding.viewEmpty.gone()

            // count both picks the plural form and fills in the number. For example, 5 selects the
            // plural string for 5 with 5 inserted.
            binding.textCount.text = resources.getQuantityString(R.plurals.catalog_found_additional_info, count, count)
        }
    }

    override fun renderState(state: Paginator.State<*>) {
        binding.paginalRenderView.renderState(state)
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    /**
     * Confirmation dialog whose cancel button only closes it via DismissListener. Since it is
     * cancelable, back also dismisses it without calling the presenter.
     */
    fun showExitDialog() {
        AlertDialog.Builder(requireContext()).apply {
            setMessage(resourceManager.getMessage("close_application"))
            setNegativeButton(resourceManager.getMessage("common_cancel"), DismissListener)
            // Only the presenter leaves the screen on the positive answer.
            setPositiveButton(resourceManager.getMessage("common_yes")) { _, _ -> presenter.goBack() }
            setCancelable(true)
        }.create()
            .apply {
                // Button colors are applied once the dialog is shown, when getButton can return
                // the dialog's buttons.
                setOnShowListener {
                    getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getColor(R.color.primary))
                    getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getColor(R.color.positive))
                }
            }
            .show()
    }

    private fun setupClickListeners() {
        binding.buttonSorting.setOnClickListener { openSortMenu() }
        binding.buttonGoToCatalog.setOnClickListener {
            // Without a parent fragment the tap does nothing. Otherwise the parent is asked to run
            // MainFragmentAction.
            val fragment = parentFragment ?: return@setOnClickListener
            fragment.withMainFragment(MainFragmentAction)
        }
    }

    private fun openSortMenu() {
        PopupMenu(context, binding.buttonSorting).apply {
            // Each known item id maps to one condition and direction pair for the presenter. The
            // button then shows the chosen item's title even if the id matched no branch.
            setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.sort_price_asc -> presenter.changeSort(SortConditionType.PRICE, SortDirectionType.ASC)
                    R.id.sort_price_desc -> presenter.changeSort(SortConditionType.PRICE, SortDirectionType.DESC)
                    R.id.sort_title_asc -> presenter.changeSort(SortConditionType.TITLE, SortDirectionType.ASC)
                    R.id.sort_title_desc -> presenter.changeSort(SortConditionType.TITLE, SortDirectionType.DESC)
                }
                binding.buttonSorting.text = menuItem.title

                // Returning false reports the click as not handled to the menu.
                return@setOnMenuItemClickListener false
            }
            inflate(R.menu.menu_list_sort)
            // These titles replace the ones inflated from the menu resource, so they match the
            // button text set in bindStrings.
            menu.findItem(R.id.sort_title_asc).title = resourceManager.getMessage("sort_sortList_title_asc")
            menu.findItem(R.id.sort_title_desc).title = resourceManager.getMessage("sort_sortList_title_desc")
            menu.findItem(R.id.sort_price_asc).title = resourceManager.getMessage("sort_sortList_price_asc")
            menu.findItem(R.id.sort_price_desc).title = resourceManager.getMessage("sort_sortList_price_desc")
        }
            .show()
    }

    /**
     * Raises the app bar while the list is scrolled away from its top. canScrollVertically(-1) is
     * true when content lies above, giving elevation 8, and back at the top it is 0.
     */
    private fun setupScrollElevation() {
        binding.paginalRenderView.recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (recyclerView.canScrollVertically(-1)) {
                        binding.appbar.elevation = 8f
                    } else {
                        binding.appbar.elevation = 0f
                    }
                }
            },
        )
    }

    companion object {
        fun create(): FavoriteMainFragment = FavoriteMainFragment()
    }
}
