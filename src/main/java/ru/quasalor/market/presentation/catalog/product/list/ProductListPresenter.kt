/*
 * Drives the category product list: it loads pages from the catalog, merges cart quantities and
 * favorite flags into each item, and feeds the results to a paginator store whose rendered states
 * go to the view. The paginator asks for pages through LoadPage side effects, and loadPage answers
 * with NewPage or PageError. The products list keeps every loaded item so the cart and favorite
 * observers can patch items later. A sort change, new filters or a contract change from the
 * account all restart paging through refresh.
 */
package ru.quasalor.market.presentation.catalog.product.list

import androidx.fragment.app.Fragment
import javax.inject.Inject
import moxy.InjectViewState
import ru.quasalor.market.entity.LsrSort
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.SortConditionType
import ru.quasalor.market.entity.SortDirectionType
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.entity.catalog.UnavailableFilter
import ru.quasalor.market.entity.catalog.clearQuantity
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.CartInteractor
import ru.quasalor.market.model.interactor.CatalogInteractor
import ru.quasalor.market.model.interactor.FavoriteInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import ru.quasalor.market.presentation._global.Paginator
import unnamed.AppRouter
import unnamed.CategoryFiltersScreen
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import unnamed.FilterResponseSource
import unnamed.TargetScreen
import unnamed.ProductDetailsScreen
import unnamed.ProductListView

@InjectViewState
class ProductListPresenter @Inject constructor(
    @ru.quasalor.market.di.ProductFilterResponse private val productFilter: FilterResponseSource<ProductFilterResponse>,
    private val category: Category,
    private val accountInteractor: AccountInteractor,
    private val catalogInteractor: CatalogInteractor,
    private val favoriteInteractor: FavoriteInteractor,
    private val cartInteractor: CartInteractor,
    private val router: AppRouter,
    private val errorHandler: ErrorHandler,
    val paginator: Paginator.Store<ProductShort>
) : BasePresenter<ProductListView>() {

    /**
     * Id of the last item received, passed to getProducts as the point to continue from; null
     * starts from the beginning.
     */
    private var lastProductId: String? = null
    private var lastPage = false
    /**
     * Kept so refresh can dispose a page request still in flight, whose result would otherwise be
     * appended after the list was cleared.
     */
    private var pageRequest: Disposable? = null
    val products: MutableList<ProductShort> = mutableListOf()
    private var sort: LsrSort = LsrSort(SortConditionType.TITLE.name, SortDirectionType.ASC.name)
    private val filters: MutableList<ProductFilter> = mutableListOf()
    private var unavailableFilters: List<UnavailableFilter> = ArrayList()

    /**
     * Filters and unavailable filters from an earlier response are reused only when the source has
     * one, and a null field keeps the empty default.
     */
    init {
        if (productFilter.hasResponse()) {
            productFilter.response.filters?.let {
                filters.clear()
                filters.addAll(it)
            }
            productFilter.response.unavailableFilters?.let {
                unavailableFilters = it
            }
        }

        paginator.render = { state -> viewState.renderState(state) }
        // The side effect subscription must exist before any paging action so that LoadPage
        // requests reach loadPage; error events become a message on the view.
        addDisposable(paginator.sideEffects.subscribe { effect ->
            when (effect) {
                is Paginator.SideEffect.LoadPage -> loadPage(effect.currentPage)
                is Paginator.SideEffect.ErrorEvent -> errorHandler.handleError(
                    effect.error
                ) { message -> viewState.showMessage(message) }
            }
        })

        observeCart()
        observeFavorites()
        observeAccount()
    }

    override fun onFirstViewAttach() {
        viewState.showCategory(category)
    }

    /**
     * The cursor, the last-page flag and the loaded items are reset before Restart, so the next
     * LoadPage starts from the first page with the current sort and filters.
     */
    fun refresh() {
        products.clear()
        lastProductId = null
        lastPage = false
        pageRequest?.dispose()
        paginator.proceed(Paginator.Action.Restart)
        viewState.setFilterPresented(filters.isNotEmpty())
    }

    fun refreshPaginator() {
        paginator.proceed(Paginator.Action.Refresh)
    }

    fun openProduct(product: ProductShort) {
        // A copy is changed so that assigning the category leaves the item held in products
        // untouched.
        val p = product.copy()
        p.category = category
        router.navigateTo(ProductDetailsScreen(p))
    }

    fun updateCartQuantity(product: ProductShort, quantity: Double) {
        val cartUpdate = cartInteractor.updateItem(product, quantity)
        addDisposable(
            cartUpdate.subscribe(CartUpdateNoOp, Consumer { error ->
                product.newQuantity = product.quantity
                paginator.proceed(Paginator.Action.UpdateItem(product))
                errorHandler.handleError(
                    error
                ) { message -> viewState.showMessage(message) }
            })
        )
    }

    fun toggleFavorite(product: ProductShort) {
        val toggle = favoriteInteractor.toggleFavorite(product)
        addDisposable(
            toggle.subscribe(FavoriteChangeNoOp, Consumer { error ->
                paginator.proceed(Paginator.Action.UpdateItem(product))
                errorHandler.handleError(
                    error
                ) { message -> viewState.showMessage(message) }
            })
        )
    }

    fun setSort(type: SortConditionType, direction: SortDirectionType) {
        sort = LsrSort(type.name, direction.name)
        refresh()
    }

    fun openFilters(target: Fragment) {
        router.navigateTo(
            CategoryFiltersScreen(
                category,
                ProductFilterResponse(filters, unavailableFilters),
                target
            )
        )
    }

    fun goBack() {
        router.exit()
    }

    fun loadPage(page: Int) {
        // Once the last page has arrived, further requests get an empty page without calling the
        // catalog.
        if (!lastPage) {
            val load = catalogInteractor.getProducts(category, lastProductId, filters, sort)
            addDisposable(load.subscribe(Consumer { productList ->
                lastPage = productList.isLastPage
                productList.items?.let { items ->
                    items.lastOrNull()?.let { lastProductId = it.id }
                    // Each item takes its quantity from the matching cart line, or is cleared when
                    // there is none, and takes isFavorite from the current favorite IDs, so a page
                    // shows the state known at load time.
                    items.forEach { item ->
                        cartInteractor.cart.items.firstOrNull { it.product.id == item.id }?.let {
                            item.quantity = it.quantity
                            item.newQuantity = it.quantity
                        } ?: item.clearQuantity()
                        if (favoriteInteractor.favoriteIds.firstOrNull { it == item.id } != null) {
                            item.isFavorite = true
                        } else {
                            item.isFavorite = false
                        }
                    }
                    // Items are stored before NewPage so that later cart and favorite emissions
                    // can find them.
                    products.addAll(items)
                    paginator.proceed(Paginator.Action.NewPage(page, items))
                } ?: paginator.proceed(Paginator.Action.NewPage(page, emptyList()))

            }, Consumer { error ->
                errorHandler.handleError(error)
                // The error is reported through the handler without a message callback, and the
                // paginator is told that the page failed.
                paginator.proceed(Paginator.Action.PageError(error))
            }).also { pageRequest = it })
        } else {
            paginator.proceed(Paginator.Action.NewPage(page, emptyList()))
        }
    }

    fun observeCart() {
        addDisposable(
            cartInteractor.observeCart().subscribe(CartSyncObserver(this))
        )
    }

    fun observeFavorites() {
        addDisposable(
            favoriteInteractor.observeFavoriteIds().subscribe(FavoriteSyncObserver(this))
        )
    }

    fun observeAccount() {
        addDisposable(
            accountInteractor.observeCurrentContract().subscribe {
                // Every emission of the current contract reloads the list from the start.
                refresh()
            }
        )
    }

    /**
     * A null filters or unavailableFilters field leaves the previous value in place, and the list
     * is always reloaded.
     */
    fun applyFilters(productFilterResponse: ProductFilterResponse) {
        productFilterResponse.filters?.let {
            filters.clear()
            filters.addAll(it)
        }
        productFilterResponse.unavailableFilters?.let {
            unavailableFilters = it
        }
        refresh()
    }

    fun openSearch() {
        router.navigateTo(TargetScreen)
    }
}
