/*
 * Supplies Moxy with a new SubcategoryFilterViewState whenever the subcategory filter presenter
 * asks for its view state.
 */
package ru.quasalor.market.presentation.catalog.filter.subcategory

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.SubcategoryFilterViewState

open class `SubcategoryFilterPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SubcategoryFilterViewState()
    }
}
