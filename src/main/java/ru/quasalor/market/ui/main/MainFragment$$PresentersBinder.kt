/*
 * Registers MainFragment's single Moxy presenter: the entry creates it through the fragment's
 * createPresenter, and bind stores it after casting back to MainPresenter.
 */
package ru.quasalor.market.ui.main

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.main.MainPresenter

/**
 * Moxy uses this to create the presenter and put it into the fragment's presenter field.
 */
class `MainFragment$$PresentersBinder` : PresenterBinder<MainFragment>() {

    inner class PresenterBinding : PresenterField<MainFragment>(
        "presenter",
        null,
        MainPresenter::class.java
    ) {
        override fun bind(target: MainFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as MainPresenter
        }

        override fun providePresenter(delegated: MainFragment): MvpPresenter<*> =
            delegated.createPresenter()
    }

    /**
     * Returns a one-element mutable list typed as List, so callers see it as read-only; each call
     * builds a fresh PresenterBinding.
     */
    override fun getPresenterFields(): List<PresenterField<in MainFragment>> =
        mutableListOf<PresenterField<in MainFragment>>().apply {
            add(PresenterBinding())
        }
}
