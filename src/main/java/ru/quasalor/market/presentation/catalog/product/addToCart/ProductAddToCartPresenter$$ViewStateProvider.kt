/*
 * Gives Moxy a fresh ProductAddToCartViewState instance whenever it needs a view state for the
 * add-to-cart presenter.
 */
package ru.quasalor.market.presentation.catalog.product.addToCart

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.ProductAddToCartViewState

class `ProductAddToCartPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ProductAddToCartViewState()
}
