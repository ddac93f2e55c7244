/*
 * Attaches RatePresenter to RateFragment for Moxy. The single binding, tagged presenter, creates
 * the presenter with the fragment's providePresenter, a scope lookup, and bind casts the presenter
 * Moxy holds and puts it into the presenter field.
 */
package ru.quasalor.market.ui.rate

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.rate.RatePresenter

class `RateFragment$$PresentersBinder` : PresenterBinder<RateFragment>() {

    inner class PresenterBinding : PresenterField<RateFragment>("presenter", null, RatePresenter::class.java) {
        override fun bind(target: RateFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as RatePresenter
        }

        override fun providePresenter(delegated: RateFragment): MvpPresenter<*> = delegated.providePresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in RateFragment>> = listOf(PresenterBinding())
}
