/*
 * Drives a product detail screen. It loads the full product for the selected short product, shows
 * it, and fills the suggestion list. Only after that first successful load does it subscribe to
 * cart, contract and favorite streams. The presenter's subscriptions go through addDisposable. The
 * selected product, the loaded productFull and the suggestions list are shared mutable state. User
 * actions and the observers both update this state and redraw it through the view state, so cart
 * and favorite changes reach the screen without a reload.
 */
package ru.quasalor.market.presentation.catalog.product.detail

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.cart.Cart
import ru.quasalor.market.entity.catalog.ProductFull
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.entity.catalog.clearQuantity
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.CartInteractor
import ru.quasalor.market.model.interactor.CatalogInteractor
import ru.quasalor.market.model.interactor.FavoriteInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import io.reactivex.functions.Consumer
import unnamed.ProductDetailsScreen
import unnamed.ProductView
import unnamed.Router
import unnamed.WebScreen
import unnamed.upsert

@InjectViewState
class ProductDetailsPresenter @Inject constructor(
    productShort: ProductShort,
    private val accountInteractor: AccountInteractor,
    private val catalogInteractor: CatalogInteractor,
    private val favoriteInteractor: FavoriteInteractor,
    private val cartInteractor: CartInteractor,
    private val router: Router,
    private val errorHandler: ErrorHandler
) : BasePresenter<ProductView>() {

    /**
     * Set only when a load succeeds. showProduct and the contract observer read it, so they must
     * not run before the first successful load, or lateinit access throws.
     */
    private lateinit var productFull: ProductFull
    /**
     * Starts as the injected product. CartObserver may later replace it with the product object
     * taken from the cart item.
     */
    private var selectedProduct = productShort
    /**
     * Cleared and refilled on each successful load. The observers then replace single entries by
     * id instead of rebuilding the list.
     */
    private val suggestions: MutableList<ProductShort> = mutableListOf()

    override fun onFirstViewAttach() {
        loadProduct()
    }

    fun toggleFavorite() {
        // The progress indicator is hidden on both success and error. The favorite flag itself is
        // only redrawn by FavoritesObserver.
        viewState.showChangeFavoriteProgress(true)
        addDisposable(
            favoriteInteractor.toggleFavorite(selectedProduct)
                .subscribe(
                    {
                        viewState.showChangeFavoriteProgress(false)
                    },
                    {
                        viewState.showChangeFavoriteProgress(false)
                        errorHandler.handleError(it) { viewState.showMessage(it) }
                    }
                )
        )
    }

    fun reload() {
        loadProduct()
    }

    fun updateCartQuantity(product: ProductShort, quantity: Double) {
        addDisposable(
            cartInteractor.updateItem(product, quantity)
                .subscribe(
                    {},
                    {
                        // On failure, newQuantity rolls back to the confirmed quantity and the
                        // control is redrawn. For example, quantity 2 with a requested 3 shows 2
                        // again.
                        product.newQuantity = product.quantity
                        viewState.showCartQuantity(product)
                        errorHandler.handleError(it) { viewState.showMessage(it) }
                    }
                )
        )
    }

    fun updateCartQuantityWithSuggestions(product: ProductShort, quantity: Double) {
        addDisposable(
            cartInteractor.updateItem(product, quantity)
                .subscribe(
                    {},
                    {
                        // Same rollback as updateCartQuantity, but the whole suggestion list is
                        // redrawn because the product lives in that list.
                        product.newQuantity = product.quantity
                        viewState.showSuggestions(suggestions)
                        errorHandler.handleError(it) { viewState.showMessage(it) }
                    }
                )
        )
    }

    // Syncs cart quantities and favorite flags of the suggestions with the current cart and favorites
    private fun refreshQuantities() {
        // Uses the current cart and favorite snapshots, not the streams. For each suggestion, a
        // matching cart item sets both quantity fields and no match clears them. The favorite flag
        // is then set from whether the id appears in favoriteIds.
        if (suggestions.isNotEmpty()) {
            suggestions.forEach { suggestion ->
                val foundItem = cartInteractor.cart.items.firstOrNull {
                    it.product.id == suggestion.id
                }
                if (foundItem != null) {
                    suggestion.quantity = foundItem.quantity
                    suggestion.newQuantity = foundItem.quantity
                } else {
                    suggestion.clearQuantity()
                }
                val favoriteId = favoriteInteractor.favoriteIds.firstOrNull {
                    it == suggestion.id
                }
                if (favoriteId != null) {
                    suggestion.isFavorite = true
                } else {
                    suggestion.isFavorite = false
                }
            }
            viewState.showSuggestions(suggestions)
        } else viewState.hideSuggestions()
    }

    fun openProductDetails(product: ProductShort) {
        // Passes a separate instance, so the next screen works on its own object rather than this
        // screen's suggestion entry.
        router.navigateTo(ProductDetailsScreen(product.copy()))
    }

    fun toggleFavoriteFor(product: ProductShort) {
        addDisposable(
            favoriteInteractor.toggleFavorite(product)
                .subscribe(
                    {},
                    {
                        // On failure the flags were not changed here, so redrawing restores the
                        // suggestions as they were before the tap.
                        viewState.showSuggestions(suggestions)
                        errorHandler.handleError(it) { viewState.showMessage(it) }
                    }
                )
        )
    }

    fun openUrl(url: String) {
        router.navigateTo(WebScreen(url))
    }

    fun showProduct(product: ProductShort? = null) {
        // A null argument falls back to the selected product. productFull must already be loaded.
        viewState.showChangeQuantityDialog(product ?: selectedProduct, productFull)
    }

    fun goBack() {
        router.exit()
    }

    private fun loadProduct() {
        addDisposable(
            catalogInteractor.getProductFull(selectedProduct)
                .doOnSubscribe { viewState.showLoadFullProductError(false) }
                .doOnSubscribe { viewState.showLoadFullProductProgress(true) }
                .doFinally { viewState.showLoadFullProductProgress(false) }
                .subscribe(
                    {
                        productFull = it
                        viewState.showProductFull(it)
                        // Replaces the suggestions with the ones that were just loaded.
                        // refreshQuantities then syncs them with the current cart before any
                        // stream emits.
                        suggestions.clear()
                        suggestions.addAll(it.suggestions)
                        refreshQuantities()
                        // The observers start only after productFull is assigned, because the
                        // contract observer reads it.
                        observeCart()
                        observeContract()
                        observeFavorites()
                    },
                    {
                        viewState.showLoadFullProductError(true)
                        errorHandler.handleError(it) { viewState.showMessage(it) }
                    })
        )
    }

    private fun observeCart() {
        addDisposable(
            cartInteractor.observeCart()
                .subscribe(CartObserver())
        )
    }

    // Updates the contract flag of the product and its suggestions when the current contract changes
    private fun observeContract() {
        addDisposable(
            accountInteractor.observeCurrentContract()
                .subscribe {
                    // This only acts when the flag disagrees with the contract. For example,
                    // isStub true with hasContract true sets hasContract to false, while isStub
                    // false with hasContract true does nothing.
                    if (it.isStub == productFull.hasContract) {
                        productFull.hasContract = !it.isStub
                        if (suggestions.isNotEmpty())
                            // map sets the flag on the existing suggestion objects and returns
                            // those same objects.
                            viewState.showSuggestions(suggestions.map { item ->
                                item.hasContract = !it.isStub; item
                            })
                        else
                            viewState.hideSuggestions()
                        viewState.showProductFull(productFull)
                    }
                }
        )
    }

    private fun observeFavorites() {
        addDisposable(
            favoriteInteractor.observeFavoriteIds()
                .subscribe(FavoritesObserver())
        )
    }

    // Applies favorite id changes to the selected product and to the suggestions
    private inner class FavoritesObserver : Consumer<List<String>> {

        override fun accept(favoriteIds: List<String>) {
            // The selected product's flag follows whether its id is in the emitted list.
            // showFavorite runs on every emission, even when the flag is unchanged.
            val id = favoriteIds.firstOrNull {
                it == selectedProduct.id
            }
            if (id != null) {
                if (!selectedProduct.isFavorite) {
                    selectedProduct.isFavorite = true
                }
            } else if (selectedProduct.isFavorite) {
                selectedProduct.isFavorite = false
            }
            viewState.showFavorite(selectedProduct.isFavorite)
            // This loops over copies rather than suggestions itself, and upsert writes the changed
            // copies back by id. Only suggestions whose flag actually changes are replaced, and
            // each replacement redraws the list.
            val copy = suggestions.map { it.copy() }
            copy.forEach {
                val id = favoriteIds.firstOrNull { item ->
                    item == it.id
                }
                if (id != null) {
                    if (!it.isFavorite) {
                        it.isFavorite = true
                        suggestions.upsert({ item -> item.id == it.id }, it)
                        viewState.showSuggestions(suggestions)
                    }
                } else if (it.isFavorite) {
                    it.isFavorite = false
                    suggestions.upsert({ item -> item.id == it.id }, it)
                    viewState.showSuggestions(suggestions)
                }
            }
        }
    }

    // Applies cart changes to the selected product and to the suggestions
    private inner class CartObserver : Consumer<Cart> {

        override fun accept(cart: Cart) {
            val foundItem = cart.items.firstOrNull {
                it.product.id == selectedProduct.id
            }
            if (foundItem != null) {
                // The cart's product object becomes the selected product, and its quantities are
                // set from the cart item.
                selectedProduct = foundItem.product
                selectedProduct.quantity = foundItem.quantity
                selectedProduct.newQuantity = foundItem.quantity
                viewState.showCartQuantity(selectedProduct)
            } else {
                // A product missing from the cart has its quantities cleared, and the view is
                // redrawn either way.
                selectedProduct.clearQuantity()
                viewState.showCartQuantity(selectedProduct)
            }
            if (cart.items.isNotEmpty()) {
                // Each suggestion is compared against a copy so that upsert can replace entries in
                // suggestions during the loop.
                val copy = suggestions.map { it.copy() }
                copy.forEach { suggestion ->
                    val item = cart.items.firstOrNull {
                        it.product.id == suggestion.id
                    }
                    item?.let {
                        if (suggestion.quantity != item.quantity) {
                            // This mutates the cart item's product to carry over the suggestion's
                            // own fields. For example, a suggestion at quantity 0 with a cart item
                            // at 2 is replaced by that product with quantity and newQuantity both
                            // 2.
                            val product = item.product.apply {
                                hasContract = suggestion.hasContract
                                isFavorite = suggestion.isFavorite
                                label = suggestion.label
                                quantity = item.quantity
                                newQuantity = item.quantity
                            }
                            suggestions.upsert({ it.id == suggestion.id }, product)
                            viewState.showSuggestions(suggestions)
                        }
                    } ?: run {
                        // A suggestion that is no longer in the cart but still shows a quantity is
                        // replaced by a cleared copy. Either branch redraws the list.
                        if (suggestion.quantity > 0) {
                            suggestions.upsert(
                                { it.id == suggestion.id },
                                suggestion.clearQuantity().copy()
                            )
                            viewState.showSuggestions(suggestions)
                        } else viewState.showSuggestions(suggestions)
                    }
                }
            } else {
                // With an empty cart, every suggestion that still has a quantity is cleared and
                // replaced, and each replacement triggers a redraw.
                suggestions.map { it.copy() }
                    .forEach {
                        if (it.quantity > 0) {
                            suggestions.upsert(
                                { item -> item.id == it.id },
                                it.clearQuantity().copy()
                            )
                            viewState.showSuggestions(suggestions)
                        }
                    }
            }
        }
    }
}
