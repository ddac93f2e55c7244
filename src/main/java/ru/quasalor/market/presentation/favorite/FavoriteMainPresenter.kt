/*
 * Shows a paged, sorted list of favorite products and keeps it in step with the cart, the
 * favorite-id list and the current contract. When the paginator emits a LoadPage side effect,
 * loadPage fetches the products that follow the last loaded id under the current sort. It marks
 * each product with its cart quantity and favorite flag, caches it in products and hands the page
 * to the paginator, which renders through the view. Three observers started in init patch copies
 * of cached items and push UpdateItem or RemoveItem actions. resetList clears the paging state and
 * restarts the paginator; sort changes, reloads and a growing favorite count all call it.
 */
package ru.quasalor.market.presentation.favorite

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.LsrSort
import ru.quasalor.market.entity.SortConditionType
import ru.quasalor.market.entity.SortDirectionType
import ru.quasalor.market.entity.cart.Cart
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
import io.reactivex.functions.Action
import unnamed.AppRouter
import io.reactivex.functions.Consumer
import unnamed.FavoriteMainView
import unnamed.ProductDetailsScreen
import unnamed.upsert

@InjectViewState
class FavoriteMainPresenter @Inject constructor(
    private val accountInteractor: AccountInteractor,
    catalogInteractor: CatalogInteractor,
    private val favoriteInteractor: FavoriteInteractor,
    private val cartInteractor: CartInteractor,
    private val router: AppRouter,
    private val errorHandler: ErrorHandler,
    private val paginator: Paginator.Store<ProductShort>
) : BasePresenter<FavoriteMainView>() {

    /**
     * Mirror of every item handed to the paginator; the observers scan it to find what changed and
     * replace entries by id.
     */
    private val products = mutableListOf<ProductShort>()

    /**
     * Size of the last favorite-id list seen; starting at 0 means the first non-empty emission
     * restarts the list.
     */
    private var favoriteCount = 0
    /**
     * Paging cursor: null asks for the first page, otherwise the next page starts after this
     * product id.
     */
    private var lastProductId: String? = null
    /**
     * Once the server reports the last page, loadPage answers with empty pages instead of sending
     * requests.
     */
    private var lastPage = false
    /**
     * Kept so resetList can cancel a page still in flight, which would otherwise append old
     * results to the cleared list.
     */
    private var pageRequest: Disposable? = null
    private var sort: LsrSort = LsrSort(SortConditionType.TITLE.name, SortDirectionType.ASC.name)

    init {
        // Paginator states are drawn only through this hook, so the view never reads products
        // directly.
        paginator.render = { viewState.renderState(it) }
        val paginatorSideEffectDisposable = paginator.sideEffects.subscribe {
            when (it) {
                is Paginator.SideEffect.LoadPage -> loadPage(it.currentPage)
                is Paginator.SideEffect.ErrorEvent -> errorHandler.handleError(it.error) { message: String ->
                    viewState.showMessage(
                        message
                    )
                }
            }
        }
        addDisposable(paginatorSideEffectDisposable)

        observeCart()
        observeFavoriteIds()
        observeAccount()
    }

    fun resetList() {
        pageRequest?.dispose()
        products.clear()
        lastProductId = null
        lastPage = false
        // Restart runs only after the cursor and cache are cleared, so the LoadPage it triggers
        // requests the first page under the current sort.
        paginator.proceed(Paginator.Action.Restart)
    }

    fun reloadFavorites() {
        resetList()
        // Failures of the id sync are swallowed, and the list restart above runs whether or not
        // the sync succeeds.
        val refreshing = favoriteInteractor.syncFavoriteIds().subscribe(
            FavoriteRefreshCompletion, IgnoreErrorConsumer
        )
        addDisposable(refreshing)
    }

    fun refresh() {
        paginator.proceed(Paginator.Action.Refresh)
    }

    fun openProductDetails(product: ProductShort) {
        router.navigateTo(ProductDetailsScreen(product.copy()))
    }

    fun updateQuantity(product: ProductShort, quantity: Double) {
        val cartUpdate =
            cartInteractor.updateItem(product, quantity).subscribe(CartUpdateCompletion) { throwable ->
                product.newQuantity = product.quantity
                paginator.proceed(Paginator.Action.UpdateItem(product))
                errorHandler.handleError(throwable) { t -> viewState.showMessage(t) }
            }
        addDisposable(cartUpdate)
    }

    fun changeFavorite(product: ProductShort) {
        val favoriteItemChange =
            favoriteInteractor.toggleFavorite(product).subscribe(ChangeFavoriteCompletion) { throwable ->
                paginator.proceed(Paginator.Action.UpdateItem(product))
                errorHandler.handleError(throwable) { t -> viewState.showMessage(t) }
            }
        addDisposable(favoriteItemChange)
    }

    fun changeSort(type: SortConditionType, direction: SortDirectionType) {
        sort = LsrSort(type.name, direction.name)
        // The cursor is only meaningful within one ordering, so a new sort starts over from the
        // first page.
        resetList()
    }

    fun goBack() = router.exit()

    /**
     * Example: a first page of three items ending with id P3 sets lastProductId to P3, and the
     * next LoadPage asks for products after P3.
     */
    fun loadPage(page: Int) {
        if (!lastPage) {
            val subscribe =
                favoriteInteractor.loadFavoriteProducts(lastProductId, sort).subscribe(
                    {
                        lastPage = it.isLastPage
                        if (it.items != null) {
                            // updating the id of last element
                            it.items.lastOrNull()?.let { last -> lastProductId = last.id }
                            it.items.forEach { product ->
                                cartInteractor.cart.items.firstOrNull { (it.product.id == product.id) }
                                    ?.let { cartItem ->
                                        product.quantity = cartItem.quantity
                                        product.newQuantity = cartItem.quantity
                                    } ?: product.clearQuantity()
                                // The favorite flag reflects the id list held at this moment, not
                                // the server's page data.
                                favoriteInteractor.favoriteIds.firstOrNull { (it == product.id) }
                                    ?.let { product.isFavorite = true } ?: kotlin.run {
                                    product.isFavorite = false
                                }
                            }
                            products.addAll(it.items)
                            paginator.proceed(Paginator.Action.NewPage(page, it.items))
                        } else paginator.proceed(Paginator.Action.NewPage(page, emptyList()))
                    },
                    {
                        errorHandler.handleError(it)
                        // The error is passed to the paginator too, so it can show an error state
                        // for this page.
                        paginator.proceed(Paginator.Action.PageError(it))
                    }
                )
            addDisposable(subscribe)
            pageRequest = subscribe
        } else {
            // An empty page is still reported so the paginator stops waiting for data.
            paginator.proceed(Paginator.Action.NewPage(page, emptyList()))
        }
    }

    /**
     * Empty completion handlers; success is shown through the observers, not through these
     * callbacks.
     */
    object FavoriteRefreshCompletion : Action {
        override fun run() {}
    }

    object ChangeFavoriteCompletion : Action {
        override fun run() {}
    }

    object CartUpdateCompletion : Action {
        override fun run() {}
    }

    /**
     * Passed to the favorite sync so a failed sync raises no error.
     */
    object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            // do nothing
        }
    }

    private fun observeCart() {
        val cartObserver = cartInteractor.observeCart().subscribe(CartObserver())
        addDisposable(cartObserver)
    }

    private fun observeFavoriteIds() {
        val observeFavoriteIds =
            favoriteInteractor.observeFavoriteIds().subscribe(FavoriteIdsObserver())
        addDisposable(observeFavoriteIds)
    }

    private fun observeAccount() {
        // hasContract becomes true unless the contract is a stub; every cached product is copied,
        // flagged, replaced and pushed as an update.
        val observe = accountInteractor.observeCurrentContract().subscribe { contract ->
            products.map { it.copy() }
                .map { it.apply { hasContract = contract.isStub.not() } }
                .forEach { product ->
                    products.upsert({ it.id == product.id }, product)
                    paginator.proceed(Paginator.Action.UpdateItem(product))
                }
        }
        addDisposable(observe)
    }

    private inner class CartObserver : Consumer<Cart> {
        override fun accept(cart: Cart) {
            if (cart.items.isNotEmpty()) {
                products.map { it.copy() }.forEach { product ->
                    val cartItem = cart.items.firstOrNull { it.product.id == product.id }
                    when {
                        // A product found in the cart with a different quantity is replaced by the
                        // cart's product, which keeps the list-only fields hasContract, isFavorite
                        // and label.
                        cartItem != null -> {
                            if (product.quantity != cartItem.product.quantity) {
                                products.upsert({ it.id == product.id }, cartItem.product.apply {
                                    hasContract = product.hasContract
                                    isFavorite = product.isFavorite
                                    label = product.label
                                })
                                paginator.proceed(Paginator.Action.UpdateItem(cartItem.product))
                            }
                        }
                        // A product no longer in the cart but still showing a quantity is reset to
                        // zero in both the cache and the view.
                        product.quantity > 0 -> {
                            products.upsert({ it.id == product.id }, product.clearQuantity().copy())
                            paginator.proceed(Paginator.Action.UpdateItem(product.clearQuantity()))
                        }
                        else -> paginator.proceed(Paginator.Action.UpdateItem(product.clearQuantity()))
                    }
                }
            } else {
                // An empty cart only needs to clear products that still show a positive quantity.
                products.map { it.copy() }.forEach { product ->
                    if (product.quantity > 0) {
                        products.upsert(
                            { it.id == product.id }, product.clearQuantity().copy()
                        )
                        paginator.proceed(
                            Paginator.Action.UpdateItem(product.clearQuantity().copy())
                        )
                    }
                }
            }
        }
    }

    private inner class FavoriteIdsObserver : Consumer<List<String>> {
        override fun accept(actualFavorites: List<String>) {
            viewState.showCount(actualFavorites.size)

            // A new favorite may belong anywhere in the sorted order, so growth restarts the list;
            // for example, 5 to 6 ids resets, while 6 to 5 goes through the per-item path.
            if (actualFavorites.size > favoriteCount) {
                resetList()
            } else {
                products.map { it.copy() }.forEach { product ->
                    if (actualFavorites.firstOrNull { it == product.id } != null) {
                        if (!product.isFavorite) {
                            product.isFavorite = true
                            products.upsert({ it.id == product.id }, product)
                            paginator.proceed(Paginator.Action.UpdateItem(product))
                        }
                    } else if (product.isFavorite) {
                        // Products removed from favorites leave the view through RemoveItem but
                        // stay in the cache marked as not favorite.
                        product.isFavorite = false
                        products.upsert({ it.id == product.id }, product)
                        paginator.proceed(Paginator.Action.RemoveItem(product))
                    }
                }
            }
            // Stored after the comparison so the next emission is measured against this one.
            favoriteCount = actualFavorites.size
        }
    }
}
