/*
 * Supplies Moxy with a newly built SubcategoryViewState each time it asks for the subcategory
 * presenter's view state.
 */
package ru.quasalor.market.presentation.catalog.subcategory

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.SubcategoryViewState

class `SubcategoryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SubcategoryViewState()
    }
}
