/*
 * Supplies a new CartViewState2 whenever Moxy asks for the view state of the main presenter.
 */
package ru.quasalor.market.presentation.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.CartViewState2

class `MainPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return CartViewState2()
    }
}
