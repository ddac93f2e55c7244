package ru.quasalor.market.presentation.catalog.product.list

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.ProductListViewState

// Moxy resolves this provider by the presenter's class name.
class `ProductListPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * A fresh view state for each presenter instance.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return ProductListViewState()
    }
}
