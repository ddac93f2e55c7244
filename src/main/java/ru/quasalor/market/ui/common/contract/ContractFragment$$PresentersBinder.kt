/*
 * Wires ContractFragment to Moxy through one presenter entry: creation is delegated to the
 * fragment's providePresenter, and bind restores the ContractPresenter type before the assignment.
 */
package ru.quasalor.market.ui.common.contract

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.common.contract.ContractPresenter

/**
 * Moxy uses this to create the presenter and put it into the fragment's presenter field.
 */
class `ContractFragment$$PresentersBinder` : PresenterBinder<ContractFragment>() {

    /**
     * Inner, so each entry is created from the binder instance that lists it and keeps a reference
     * to it.
     */
    inner class PresenterBinding : PresenterField<ContractFragment>("presenter", null, ContractPresenter::class.java) {

        override fun bind(target: ContractFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ContractPresenter
        }

        override fun providePresenter(delegated: ContractFragment): MvpPresenter<*> = delegated.providePresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in ContractFragment>> = listOf(PresenterBinding())
}
