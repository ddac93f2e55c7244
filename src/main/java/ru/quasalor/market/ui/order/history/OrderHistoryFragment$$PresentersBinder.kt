/*
 * Gives Moxy the single presenter binding of OrderHistoryFragment. When Moxy needs an
 * OrderHistoryPresenter for the tag presenter, it calls the fragment's providePresenter. bind then
 * casts the presenter Moxy holds and stores it in the fragment's presenter field.
 */
package ru.quasalor.market.ui.order.history

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.order.history.OrderHistoryPresenter

class `OrderHistoryFragment$$PresentersBinder` : PresenterBinder<OrderHistoryFragment>() {

    inner class PresenterBinding : PresenterField<OrderHistoryFragment>("presenter", null, OrderHistoryPresenter::class.java) {
        override fun bind(target: OrderHistoryFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as OrderHistoryPresenter
        }

        override fun providePresenter(delegated: OrderHistoryFragment): MvpPresenter<*> = delegated.providePresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in OrderHistoryFragment>> = listOf(PresenterBinding())
}
