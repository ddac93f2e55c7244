/*
 * Supplies Moxy with a new ProductViewState instance each time a view state is requested for
 * ProductDetailsPresenter.
 */
package ru.quasalor.market.presentation.catalog.product.detail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.ProductViewState

class `ProductDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = ProductViewState()
}
