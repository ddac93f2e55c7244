/*
 * Lets the user pick one contract from the account's list and confirm it. A private list of copies
 * from the interactor holds the selection in its selected flags. The first attach marks the
 * injected contract, each pick marks only the chosen id, and every update sends the view copies of
 * that list. Confirming stores the selected contract if there is one, then navigates according to
 * the position of the flow type.
 */
package ru.quasalor.market.presentation.common.contract

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.presentation._global.BasePresenter

import unnamed.AuthScreen
import unnamed.ContractView
import unnamed.MainScreen
import unnamed.FlowRouter
import unnamed.Router

@InjectViewState
class ContractPresenter @Inject constructor(
    private val contract: Contract,
    private val type: AuthScreen.AuthFlowType,
    private val accountInteractor: AccountInteractor,
    private val router: Router
) : BasePresenter<ContractView>() {

    private val contracts = accountInteractor.getContracts().map { it.copy() }

    override fun onFirstViewAttach() {
        // If the injected contract's id is not in the list, nothing starts selected, and
        // confirming then stores nothing.
        if (contracts.isNotEmpty()) {
            contracts.firstOrNull { it.id == contract.id }?.selected = true
        }
        updateView()
    }

    fun selectContract(item: Contract) {
        contracts.forEach { it.selected = it.id == item.id }
        updateView()
    }

    fun confirmSelection() {
        contracts.firstOrNull { it.selected }?.let { contract ->
            accountInteractor.selectContract(contract)
        }
        // This branches on the ordinal, so reordering the AuthFlowType constants changes where
        // each flow lands; ordinals above 2 confirm without navigating.
        when (type.ordinal) {
            // Branches 0 and 1 cast the router to FlowRouter, so they throw ClassCastException
            // when a plain Router is injected.
            0 -> {
                (router as FlowRouter).newRootScreen(MainScreen())
            }
            1 -> {
                (router as FlowRouter).goBack()
            }
            2 -> {
                router.exit()
            }
        }
    }

    fun goBack() {
        router.exit()
    }

    private fun updateView() {
        viewState.showContracts(contracts.map { it.copy() })
    }

}
