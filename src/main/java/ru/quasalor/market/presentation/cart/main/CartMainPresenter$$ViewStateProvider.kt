/*
 * Gives Moxy the view state for the cart presenter, creating a new CartViewState on each request.
 */
package ru.quasalor.market.presentation.cart.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.CartViewState

class `CartMainPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CartViewState()
}
