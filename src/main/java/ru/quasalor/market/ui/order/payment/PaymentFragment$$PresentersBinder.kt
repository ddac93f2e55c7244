/*
 * Supplies Moxy with PaymentFragment's presenter binding. providePresenter defers to the
 * fragment's providePresenter, which takes PaymentPresenter from the fragment's scope. bind casts
 * the presenter kept under the tag presenter and stores it in the fragment's presenter field.
 */
package ru.quasalor.market.ui.order.payment

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.order.payment.PaymentPresenter

class `PaymentFragment$$PresentersBinder` : PresenterBinder<PaymentFragment>() {

    inner class PresenterBinding : PresenterField<PaymentFragment>("presenter", null, PaymentPresenter::class.java) {
        override fun bind(target: PaymentFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as PaymentPresenter
        }

        override fun providePresenter(delegated: PaymentFragment): MvpPresenter<*> = delegated.providePresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in PaymentFragment>> = listOf(PresenterBinding())
}
