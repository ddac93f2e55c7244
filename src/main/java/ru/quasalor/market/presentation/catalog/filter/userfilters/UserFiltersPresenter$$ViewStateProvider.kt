/*
 * Supplies Moxy with a new ProductFiltersViewState whenever the user filters presenter asks for
 * its view state.
 */
package ru.quasalor.market.presentation.catalog.filter.userfilters

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.ProductFiltersViewState

open class `UserFiltersPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ProductFiltersViewState()
    }
}
