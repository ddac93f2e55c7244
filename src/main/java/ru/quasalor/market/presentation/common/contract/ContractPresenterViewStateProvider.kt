/*
 * Gives Moxy a newly constructed ContractViewState each time the contract presenter's view state
 * is requested.
 */
package ru.quasalor.market.presentation.common.contract

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.ContractViewState

class `ContractPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ContractViewState()
    }
}
