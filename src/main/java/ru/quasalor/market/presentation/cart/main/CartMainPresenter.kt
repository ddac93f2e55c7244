/*
 * Drives the cart screen. It mirrors the interactor's cart into the view, reloads the cart when
 * the region changes and refreshes the contract flag. Item removals and quantity changes go to the
 * cart interactor, and navigation goes through the router. Each cart emission sets currentCart,
 * which contract updates and failed quantity updates read. Errors from item calls pass to the
 * error handler, which shows a message.
 */
package ru.quasalor.market.presentation.cart.main

import javax.inject.Inject
import ru.quasalor.market.entity.cart.Cart
import ru.quasalor.market.entity.cart.CartItem
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.CartInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import unnamed.CartScreens
import unnamed.CartView
import timber.log.Timber
import unnamed.ProductDetailsScreen
import unnamed.Router2

class CartMainPresenter @Inject constructor(
    private val accountInteractor: AccountInteractor,
    private val cartInteractor: CartInteractor,
    private val router: Router2,
    private val errorHandler: ErrorHandler
) : BasePresenter<CartView>() {

    /**
     * Set only by cart emissions, and read by contract updates and by the quantity error path.
     */
    private lateinit var currentCart: Cart

    /**
     * Subscriptions start on the first view attach, not in the constructor.
     */
    override fun onFirstViewAttach() {
        observeCart()
        observeContract()
        observeRegionChanges()
    }

    fun openCartItemProduct(cartItem: CartItem) {
        router.navigateTo(ProductDetailsScreen(cartItem.product, true))
    }

    fun openProduct(product: ProductShort) {
        router.navigateTo(ProductDetailsScreen(product, true))
    }

    fun removeItem(cartItem: CartItem) {
        addDisposable(
            cartInteractor.removeItem(cartItem.product.id)
                .subscribe({},
                    { errorHandler.handleError(it) { viewState.showMessage(it) } })
        )
    }

    fun openCheckout() {
        router.navigateTo(CartScreens.checkout)
    }

    fun observeCart() {
        addDisposable(
            cartInteractor.observeCart().subscribe {
                currentCart = it
                viewState.showCart(it)
                // A null suggestions value hides the suggestions block, and any non-null value
                // shows it, even an empty one.
                if (it.suggestions != null) viewState.showSuggestions(it) else viewState.hideSuggestions()
            }
        )
    }

    fun observeRegionChanges() {
        addDisposable(
            accountInteractor.observeRegion()
                .switchMapCompletable { cartInteractor.loadCart().doOnError { Timber.e(it) }.onErrorComplete() }
                .subscribe({}, { Timber.e(it) })
        )
    }

    fun observeContract() {
        addDisposable(
            accountInteractor.observeCurrentContract().subscribe {
                // A contract that arrives before the first cart is dropped.
                if (::currentCart.isInitialized) {
                    // A stub contract counts as no contract: isStub true sets hasContract false,
                    // and the same cart object is shown again.
                    currentCart.hasContract = !it.isStub
                    viewState.showCart(currentCart)
                }
            }
        )
    }

    fun closeScreen() {
        router.exit()
    }

    fun updateItemQuantity(product: ProductShort, quantity: Double) {
        addDisposable(
            cartInteractor.updateItem(product, quantity)
                .subscribe({}, {
                    // On failure the suggestions are drawn again from the last cart received, not
                    // from the quantity that failed, and then the error is reported.
                    viewState.showSuggestions(currentCart)
                    errorHandler.handleError(it) { viewState.showMessage(it) }
                })
        )
    }
}
