/*
 * Gives Moxy a new CatalogMainViewState on each call, as the view state behind
 * CatalogMainPresenter.
 */
package ru.quasalor.market.presentation.catalog.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.CatalogMainViewState

open class `CatalogMainPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return CatalogMainViewState()
    }
}
