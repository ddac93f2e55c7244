/*
 * Gives Moxy a fresh PromotionListViewState instance whenever it needs a view state for the
 * promotion list presenter.
 */
package ru.quasalor.market.presentation.catalog.promotion.list

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.PromotionListViewState

class `PromotionListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PromotionListViewState()
}
