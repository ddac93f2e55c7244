/*
 * Hands Moxy a new ProductFilterViewState on each getViewState call. The class is open, so
 * subclasses may override it.
 */
package ru.quasalor.market.presentation.catalog.filter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.ProductFilterViewState

open class `ProductFilterPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ProductFilterViewState()
    }
}
