package ru.quasalor.market.presentation.question

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.SupportViewState

/**
 * Gives the presenter a SupportViewState, so view commands are replayed on reattach.
 */
open class `QuestionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SupportViewState()
}
