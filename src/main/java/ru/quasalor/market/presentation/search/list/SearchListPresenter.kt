/*
 * Drives a paged product search for one fixed search string. The paginator asks for pages through
 * its LoadPage side effect, and loadPage fetches each page by cursor, keyed on the last product id
 * already received. Each product is stamped with its cart quantity and favorite flag before it
 * goes to the paginator. The products list mirrors everything loaded so far, so the cart and
 * favorite streams can find items that changed and push UpdateItem for only those. A sort change
 * or a contract change resets the cursor and restarts paging.
 */
package ru.quasalor.market.presentation.search.list

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.LsrSort
import ru.quasalor.market.entity.ProductListResponse
import ru.quasalor.market.entity.SortConditionType
import ru.quasalor.market.entity.SortDirectionType
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.entity.catalog.clearQuantity
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.CartInteractor
import ru.quasalor.market.model.interactor.CatalogInteractor
import ru.quasalor.market.model.interactor.FavoriteInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import ru.quasalor.market.presentation._global.Paginator

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import unnamed.ProductDetailsScreen
import unnamed.Router
import unnamed.SearchListView
import unnamed.upsert

@InjectViewState
class SearchListPresenter @Inject constructor(
    private val search: String,
    private val accountInteractor: AccountInteractor,
    private val catalogInteractor: CatalogInteractor,
    private val favoriteInteractor: FavoriteInteractor,
    private val cartInteractor: CartInteractor,
    private val router: Router,
    private val errorHandler: ErrorHandler,
    private val paginator: Paginator.Store<ProductShort>
) : BasePresenter<SearchListView>() {

    /**
     * Paging cursor: the id of the last item of the latest non-empty page, passed as
     * startWithProductId. Null means the search starts from the beginning.
     */
    private var lastProductId: String? = null
    /**
     * Taken from the response's isLastPage. Once it is true, loadPage answers every page with an
     * empty list and makes no request, until refresh clears it.
     */
    private var lastPage = false
    /**
     * Holds the in-flight search so refresh can dispose it. Without this, a late response could
     * append to the cleared list and move the cursor again.
     */
    private var pageRequest: Disposable? = null
    /**
     * Used only to compare against the cart and favorite streams. The paginator keeps its own copy
     * of the items.
     */
    private val products: MutableList<ProductShort> = mutableListOf()
    private var sort = LsrSort(
        key = SortConditionType.TITLE.name,
        direction = SortDirectionType.ASC.name
    )

    init {
        paginator.render = {
            viewState.renderPaginator(it)
        }
        paginator.sideEffects
            .subscribe { effect ->
                when (effect) {
                    is Paginator.SideEffect.LoadPage -> {
                        // The page number is only echoed back in NewPage. The request itself is
                        // positioned by lastProductId.
                        loadPage(effect.currentPage)
                    }
                    is Paginator.SideEffect.ErrorEvent -> {
                        errorHandler.handleError(effect.error) { viewState.showMessage(it) }
                    }
                }
            }
            .connect()
        // Started once, in init, so cart, favorite and contract changes are tracked for the
        // presenter's whole life.
        observeCart()
        observeFavorites()
        observeAccount()
    }

    fun refresh() {
        // State is cleared before Restart is sent, so any page requested afterwards begins with no
        // cursor and lastPage false.
        products.clear()
        lastProductId = null
        lastPage = false
        pageRequest?.dispose()
        paginator.proceed(Paginator.Action.Restart)
    }

    fun refreshPaginator() {
        // Unlike refresh, this keeps the cursor, lastPage and the products list as they are.
        paginator.proceed(Paginator.Action.Refresh)
    }

    fun openProduct(product: ProductShort) {
        // A copy is passed so the details screen cannot change the instance held in the list.
        router.navigateTo(ProductDetailsScreen(product.copy()))
    }

    fun updateCartQuantity(product: ProductShort, quantity: Double) {
        cartInteractor
            .updateItem(product, quantity)
            .subscribe({}, Consumer {
                // On failure the pending quantity falls back to the committed one. For example,
                // quantity 2 with newQuantity 5 goes back to 2, and the item is re-rendered.
                product.newQuantity = product.quantity
                paginator.proceed(Paginator.Action.UpdateItem(product))
                errorHandler.handleError(it) { viewState.showMessage(it) }
            })
            .connect()
    }

    fun toggleFavorite(product: ProductShort) {
        favoriteInteractor.toggleFavorite(product)
            .subscribe({}, Consumer {
                // The item is re-rendered with its current fields so the view drops the failed
                // toggle.
                paginator.proceed(Paginator.Action.UpdateItem(product))
                errorHandler.handleError(it) { viewState.showMessage(it) }
            })
            .connect()
    }

    fun changeSort(type: SortConditionType, direction: SortDirectionType) {
        sort = LsrSort(
            key = type.name,
            direction = direction.name
        )
        // The cursor only has meaning within one ordering, so a new sort has to start again from
        // the first page.
        refresh()
    }

    fun goBack() {
        router.exit()
    }

    private fun loadPage(page: Int) {
        if (!lastPage) {
            catalogInteractor
                .search(
                    text = search,
                    startWithProductId = lastProductId,
                    sort = sort
                )
                .subscribe(Consumer<ProductListResponse> {
                    // Stored before the items are handled, so the next LoadPage after the final
                    // page skips the request.
                    lastPage = it.isLastPage
                    if (it.items != null && it.items.isNotEmpty()) {
                        lastProductId = it.items.last().id
                        it.items.forEach { product ->
                            cartInteractor.cart.items.find { it.product.id == product.id }
                                ?.apply {
                                    // Cart matches are looked up in the cart snapshot held by
                                    // cartInteractor at the moment the response arrives. A match
                                    // sets both the committed and pending quantity; no match
                                    // clears them.
                                    product.quantity = this.quantity
                                    product.newQuantity = this.quantity
                                }
                                ?: product.clearQuantity()

                            // The favorite flag is set in both directions, so a stale flag from
                            // the server is overwritten.
                            favoriteInteractor.favoriteIds.find { it == product.id }
                                ?.apply { product.isFavorite = true }
                                ?: run { product.isFavorite = false }
                        }
                        products.addAll(it.items)
                        paginator.proceed(Paginator.Action.NewPage(page, it.items))
                    } else {
                        // A null or empty item list still completes the page, with no items and an
                        // unchanged cursor.
                        paginator.proceed(Paginator.Action.NewPage(page, emptyList<ProductShort>()))
                    }
                    it.total?.let {
                        // A missing total is shown as 0.
                        viewState.showProductsCount(it.toInt())
                    } ?: viewState.showProductsCount(0)
                }, Consumer {
                    // On error the count is reset and the error goes to the paginator as
                    // PageError. The cursor stays unchanged.
                    viewState.showProductsCount(0)
                    errorHandler.handleError(it)
                    paginator.proceed(Paginator.Action.PageError(it))
                })
                .also { pageRequest = it }
                .connect()
        } else {
            paginator.proceed(Paginator.Action.NewPage(page, emptyList<ProductShort>()))
        }
    }

    private fun observeCart() {
        cartInteractor.observeCart()
            .subscribe(Consumer { cart ->
                if (cart.items.isNotEmpty()) {
                    // Iterates over copies, since upsert replaces entries of products
                    products.map { it.copy() }.forEach { product ->
                        cart.items.find { it.product.id == product.id }
                            ?.apply {
                                // Acts only when the cart quantity differs from the list's. The
                                // cart's product then takes over this screen's contract, favorite
                                // and label fields, so the stored entry keeps them.
                                if (product.quantity != this.product.quantity) {
                                    products.upsert({ it.id == product.id }, this.product.apply {
                                        hasContract = product.hasContract
                                        isFavorite = product.isFavorite
                                        label = product.label
                                    })
                                    paginator.proceed(Paginator.Action.UpdateItem(this.product))
                                }
                            }
                            ?: run {
                                // The product is missing from a non-empty cart. It is cleared and
                                // stored only if it had a quantity. It is re-rendered cleared in
                                // either case.
                                if (product.quantity > 0) {
                                    products.upsert({ it.id == product.id }, product.clearQuantity().copy())
                                    paginator.proceed(Paginator.Action.UpdateItem(product.clearQuantity()))
                                } else {
                                    paginator.proceed(Paginator.Action.UpdateItem(product.clearQuantity()))
                                }
                            }
                    }
                } else {
                    // An empty cart clears every item that still shows a positive quantity. Items
                    // already at zero are left alone.
                    products.map { it.copy() }.forEach { product ->
                        if (product.quantity > 0) {
                            products.upsert({ it.id == product.id }, product.clearQuantity().copy())
                            paginator.proceed(Paginator.Action.UpdateItem(product.clearQuantity().copy()))
                        }
                    }
                }
            })
            .connect()
    }

    private fun observeFavorites() {
        favoriteInteractor.observeFavoriteIds()
            .subscribe(Consumer { favoriteIds ->
                products.map { it.copy() }.forEach { product ->
                    favoriteIds.find { it == product.id }
                        ?.apply {
                            // Only a changed flag is written back and re-rendered. The copy is
                            // mutated and then stored in place of the old entry.
                            if (!product.isFavorite) {
                                product.isFavorite = true
                                products.upsert({ it.id == product.id }, product)
                                paginator.proceed(Paginator.Action.UpdateItem(product))
                            }
                        }
                        ?: run {
                            if (product.isFavorite) {
                                product.isFavorite = false
                                products.upsert({ it.id == product.id }, product)
                                paginator.proceed(Paginator.Action.UpdateItem(product))
                            }
                        }
                }
            })
            .connect()
    }

    private fun observeAccount() {
        accountInteractor.observeCurrentContract()
            .subscribe(Consumer {
                // Any contract emission restarts the search from the beginning, because cart and
                // contract data on the items depend on it.
                refresh()
            })
            .connect()
    }
}
