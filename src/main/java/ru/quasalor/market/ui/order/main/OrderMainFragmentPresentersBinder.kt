/*
 * Lets Moxy supply OrderMainPresenter to OrderMainFragment. It declares one presenter field named
 * presenter and obtains the instance through the fragment's providePresenter. bind then casts the
 * result to OrderMainPresenter and assigns it to the fragment's presenter property.
 */
package ru.quasalor.market.ui.order.main

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.order.main.OrderMainPresenter

class `OrderMainFragment$$PresentersBinder` : PresenterBinder<OrderMainFragment>() {

    override fun getPresenterFields() =
        mutableListOf<PresenterField<in OrderMainFragment>>().apply {
            add(PresenterFieldBinding())
        }

    inner class PresenterFieldBinding :
        PresenterField<OrderMainFragment>("presenter", null, OrderMainPresenter::class.java) {

        override fun bind(target: OrderMainFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as OrderMainPresenter
        }

        override fun providePresenter(delegated: OrderMainFragment): MvpPresenter<*> =
            delegated.providePresenter()
    }
}
