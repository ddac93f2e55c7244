/*
 * Supplies Moxy with an EmptyViewState for EditFilterNamePresenter, which matches that presenter's
 * plain MvpView type.
 */
package ru.quasalor.market.presentation.catalog.filter.userfilters.save

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.EmptyViewState

open class `EditFilterNamePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return EmptyViewState()
    }
}
