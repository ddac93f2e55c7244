/*
 * Shows one promotion's products as a paged list and keeps each loaded item's cart quantity and
 * favorite flag in step with the cart, favorites and current contract. Page requests come from the
 * paginator's LoadPage side effect, are fetched by cursor from the promotion interactor and are
 * stored both in the local products list and in the paginator. The cart and favorites streams
 * patch items in that local list and push each changed item to the paginator as UpdateItem. A
 * change of contract clears the cursor and cache and restarts paging from the first page.
 */
package ru.quasalor.market.presentation.catalog.promotion.list.products

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.entity.catalog.clearQuantity
import ru.quasalor.market.entity.promotion.Promotion
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.CartInteractor
import ru.quasalor.market.model.interactor.FavoriteInteractor
import ru.quasalor.market.model.interactor.PromotionInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import ru.quasalor.market.presentation._global.Paginator

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import unnamed.ProductDetailsScreen
import unnamed.PromotionView2
import unnamed.Router
import unnamed.upsert

@InjectViewState
class PromoProductListPresenter @Inject constructor(
    private val promotion: Promotion,
    private val accountInteractor: AccountInteractor,
    private val promotionInteractor: PromotionInteractor,
    private val favoriteInteractor: FavoriteInteractor,
    private val cartInteractor: CartInteractor,
    private val router: Router,
    private val errorHandler: ErrorHandler,
    private val paginator: Paginator.Store<ProductShort>,
) : BasePresenter<PromotionView2>() {
    // Id of the last loaded product, used as the cursor for the next page
    private var lastProductId: String? = null
    /**
     * Once true, loadPage stops calling the interactor and answers every further LoadPage with an
     * empty page until resetAndReload clears it.
     */
    private var lastPageReached = false
    /**
     * Holds the in-flight page subscription so resetAndReload can dispose it.
     */
    private var pageRequest: Disposable? = null
    /**
     * Local copy of every loaded item. The cart and favorites observers read it to find changed
     * items and write replacements back through upsert.
     */
    private val products = mutableListOf<ProductShort>()

    init {
        paginator.render = {
            viewState.showPaginator(it)
        }
        // Every LoadPage and ErrorEvent the paginator emits is handled here, so paging only
        // advances through this subscription.
        paginator.sideEffects.subscribe(
            {
                when (it) {
                    is Paginator.SideEffect.LoadPage -> loadPage(it.currentPage)
                    is Paginator.SideEffect.ErrorEvent -> errorHandler.handleError(it.error) {
                        viewState.showMessage(it)
                    }
                }
            },
        ).let(::addDisposable)
        // The cart, favorites and contract streams are subscribed in init, before any view
        // attaches, and are added as disposables.
        observeCart()
        observeFavorites()
        observeAccountChanges()
    }

    override fun onFirstViewAttach() {
        viewState.showPromotion(promotion)
    }

    /**
     * Cursor, last-page flag and cached products are cleared before Restart so the first request
     * starts without a cursor.
     */
    fun resetAndReload() {
        products.clear()
        lastProductId = null
        lastPageReached = false
        // Disposing the old request stops a reply fetched with the old cursor from appending its
        // items after the restart.
        pageRequest?.dispose()
        paginator.proceed(Paginator.Action.Restart)
    }

    fun retry() {
        paginator.proceed(Paginator.Action.Refresh)
    }

    fun openProductDetails(product: ProductShort) {
        // The details screen gets a copy, so changes made there do not touch the object held in
        // the list.
        router.navigateTo(ProductDetailsScreen(product.copy()))
    }

    fun updateQuantity(product: ProductShort, quantity: Double) {
        cartInteractor.updateItem(product, quantity).subscribe(
            Action {},
            {
                // When the cart update fails, newQuantity is set back to the confirmed quantity.
                // The item is then re-sent so the view drops the edit.
                product.newQuantity = product.quantity
                paginator.proceed(Paginator.Action.UpdateItem(product))
                errorHandler.handleError(it) { viewState.showMessage(it) }
            },
        ).let(::addDisposable)
    }

    fun toggleFavorite(product: ProductShort) {
        favoriteInteractor.toggleFavorite(product).subscribe(
            {},
            {
                // The product is re-sent unchanged so the view redraws the favorite state it had
                // before the failed toggle.
                paginator.proceed(Paginator.Action.UpdateItem(product))
                errorHandler.handleError(it) { viewState.showMessage(it) }
            },
        ).let(::addDisposable)
    }

    fun goBack() {
        router.exit()
    }

    private fun loadPage(page: Int) {
        when {
            // The first call sends a null cursor. Each later call sends the id of the last item
            // received.
            lastPageReached.not() -> promotionInteractor.fetchPromotionProducts(promotion.id, lastProductId).subscribe(
                { promotionProducts ->
                    lastPageReached = promotionProducts.isLastPage
                    // A null or empty items list leaves the cursor unchanged and still completes
                    // the page, with an empty list.
                    if (!promotionProducts.items.isNullOrEmpty()) {
                        lastProductId = promotionProducts.items.last().id
                        // Sync cart quantities and favorite flags into the freshly loaded products
                        promotionProducts.items.forEach { product ->
                            cartInteractor.cart.items.find { item -> item.product.id == product.id }
                                ?.also {
                                    // Setting quantity and newQuantity to the same value marks the
                                    // item as having no pending edit. Products not found in the
                                    // cart go through clearQuantity instead.
                                    product.quantity = it.quantity
                                    product.newQuantity = it.quantity
                                }
                                ?: product.clearQuantity()
                            product.isFavorite = favoriteInteractor.favoriteIds.any { id -> id == product.id }
                        }
                        products += promotionProducts.items
                        paginator.proceed(Paginator.Action.NewPage(page, promotionProducts.items))
                    } else {
                        paginator.proceed(Paginator.Action.NewPage(page, listOf()))
                    }
                },
                {
                    // A failed page is reported and passed to the paginator as PageError. The
                    // cursor and lastPageReached stay as they were, so retry requests the same
                    // page again.
                    errorHandler.handleError(it)
                    paginator.proceed(Paginator.Action.PageError(it))
                },
            ).also { pageRequest = it }.let(::addDisposable)
            else -> paginator.proceed(Paginator.Action.NewPage(page, listOf()))
        }
    }

    private fun observeCart() {
        cartInteractor.observeCart().subscribe {
            when {
                // The loop runs over copies because upsert changes products during it. Example: a
                // list item with quantity 0 against a cart item with quantity 2 differ, so the
                // cart's product takes the list's contract, favorite and label fields and replaces
                // the list entry.
                it.items.isNotEmpty() -> products.map { product -> product.copy() }.forEach { product ->
                    it.items.find { cartItem -> cartItem.product.id == product.id }?.also { cartItem ->
                        if (product.quantity != cartItem.product.quantity) {
                            cartItem.product.hasContract = product.hasContract
                            cartItem.product.isFavorite = product.isFavorite
                            cartItem.product.label = product.label
                            products.upsert({ it.id == product.id }, cartItem.product)
                            paginator.proceed(Paginator.Action.UpdateItem(cartItem.product))
                        }
                    }
                        ?: run {
                            // The item is no longer in the cart. If it still shows a positive
                            // quantity, the stored entry is replaced with a cleared copy. Either
                            // branch re-sends the cleared item.
                            if (product.quantity > 0) {
                                products.upsert({ it.id == product.id }, product.clearQuantity().copy())
                                paginator.proceed(Paginator.Action.UpdateItem(product.clearQuantity()))
                            } else {
                                paginator.proceed(Paginator.Action.UpdateItem(product.clearQuantity()))
                            }
                        }
                }
                else -> products.map { product -> product.copy() }.forEach { product ->
                    if (product.quantity > 0) {
                        products.upsert({ it.id == product.id }, product.clearQuantity().copy())
                        paginator.proceed(Paginator.Action.UpdateItem(product.clearQuantity().copy()))
                    }
                }
            }
        }.let(::addDisposable)
    }

    private fun observeFavorites() {
        favoriteInteractor.observeFavoriteIds().subscribe { favoriteIds ->
            products.map { product -> product.copy() }.forEach { product ->
                when {
                    // Only items whose flag differs from the new id set are rewritten and re-sent,
                    // so unchanged items cause no update.
                    favoriteIds.find { it == product.id } != null -> if (product.isFavorite.not()) {
                        product.isFavorite = true
                        products.upsert({ it.id == product.id }, product)
                        paginator.proceed(Paginator.Action.UpdateItem(product))
                    }
                    else -> if (product.isFavorite) {
                        product.isFavorite = false
                        products.upsert({ it.id == product.id }, product)
                        paginator.proceed(Paginator.Action.UpdateItem(product))
                    }
                }
            }
        }.let(::addDisposable)
    }

    private fun observeAccountChanges() {
        // Any emission of the current contract drops every loaded page and reloads from the start.
        accountInteractor.observeCurrentContract().subscribe {
            resetAndReload()
        }.let(::addDisposable)
    }
}
