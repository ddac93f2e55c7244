/*
 * Connects RequestDetailFragment to its RequestDetailsPresenter for Moxy. getPresenterFields
 * returns a single binding tagged presenter, whose providePresenter builds a new presenter through
 * the fragment's createPresenter. Its bind casts whatever presenter Moxy holds for that tag and
 * writes it to the fragment's presenter field.
 */
package ru.quasalor.market.ui.order.detail.request

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.order.detail.request.RequestDetailsPresenter

class `RequestDetailFragment$$PresentersBinder` : PresenterBinder<RequestDetailFragment>() {

    inner class PresenterBinding : PresenterField<RequestDetailFragment>("presenter", null, RequestDetailsPresenter::class.java) {
        override fun bind(target: RequestDetailFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as RequestDetailsPresenter
        }

        override fun providePresenter(delegated: RequestDetailFragment): MvpPresenter<*> = delegated.createPresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in RequestDetailFragment>> = listOf(PresenterBinding())
}
