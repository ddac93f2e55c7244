/*
 * Lets Moxy attach OrdersDetailsPresenter to OrdersDetailFragment through one binding tagged
 * presenter. Moxy calls providePresenter when it holds no presenter for that tag, and
 * providePresenter defers to the fragment's createPresenter. bind casts the presenter Moxy keeps
 * and stores it in the fragment's presenter field.
 */
package ru.quasalor.market.ui.order.detail.orders

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.order.detail.orders.OrdersDetailsPresenter

class `OrdersDetailFragment$$PresentersBinder` : PresenterBinder<OrdersDetailFragment>() {

    inner class PresenterBinding : PresenterField<OrdersDetailFragment>("presenter", null, OrdersDetailsPresenter::class.java) {
        override fun bind(target: OrdersDetailFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as OrdersDetailsPresenter
        }

        override fun providePresenter(delegated: OrdersDetailFragment): MvpPresenter<*> = delegated.createPresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in OrdersDetailFragment>> = listOf(PresenterBinding())
}
