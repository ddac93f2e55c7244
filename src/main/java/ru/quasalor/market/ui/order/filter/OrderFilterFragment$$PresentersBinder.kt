/*
 * Binds OrderFilterPresenter into OrderFilterFragment for Moxy. The one binding, tagged presenter,
 * gets a new presenter from the fragment's providePresenter, and its bind casts the presenter Moxy
 * keeps and assigns it to the fragment's presenter field.
 */
package ru.quasalor.market.ui.order.filter

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.order.filter.OrderFilterPresenter

class `OrderFilterFragment$$PresentersBinder` : PresenterBinder<OrderFilterFragment>() {

    inner class PresenterBinding : PresenterField<OrderFilterFragment>("presenter", null, OrderFilterPresenter::class.java) {
        override fun bind(target: OrderFilterFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as OrderFilterPresenter
        }

        override fun providePresenter(delegated: OrderFilterFragment): MvpPresenter<*> = delegated.providePresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in OrderFilterFragment>> = listOf(PresenterBinding())
}
