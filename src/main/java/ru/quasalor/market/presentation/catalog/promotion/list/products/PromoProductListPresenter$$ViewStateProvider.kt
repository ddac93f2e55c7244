/*
 * Gives Moxy a new PromoProductListViewState each time getViewState is called, typed as an
 * MvpViewState of some MvpView.
 */
package ru.quasalor.market.presentation.catalog.promotion.list.products

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.PromoProductListViewState

class `PromoProductListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PromoProductListViewState()
}
