/*
 * Attaches a RequestDetailMainPresenter to the fragment for Moxy. One field binding, tagged
 * "presenter" with no presenter id, casts the presenter into the fragment's field and leaves
 * creation to the fragment's providePresenter.
 */
package ru.quasalor.market.ui.order.detail

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.order.detail.RequestDetailMainPresenter

class `RequestDetailMainFragment$$PresentersBinder` : PresenterBinder<RequestDetailMainFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in RequestDetailMainFragment>> {
        val res = mutableListOf<PresenterField<in RequestDetailMainFragment>>()
        res += PresenterBinding()
        return res
    }

    inner class PresenterBinding :
            PresenterField<RequestDetailMainFragment>("presenter", null, RequestDetailMainPresenter::class.java) {

        override fun bind(target: RequestDetailMainFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as RequestDetailMainPresenter
        }

        /**
         * Creation goes through the fragment, so the presenter comes from the fragment's Toothpick
         * scope.
         */
        override fun providePresenter(delegated: RequestDetailMainFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
