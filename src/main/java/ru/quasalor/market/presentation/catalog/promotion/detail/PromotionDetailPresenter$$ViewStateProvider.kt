/*
 * Gives Moxy a fresh PromotionDetailViewState instance whenever it needs a view state for the
 * promotion detail presenter.
 */
package ru.quasalor.market.presentation.catalog.promotion.detail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.PromotionDetailViewState

class `PromotionDetailPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PromotionDetailViewState()
}
