/*
 * Tells Moxy that CartDeliveryMainFragment has one presenter field. Moxy obtains the presenter
 * from the fragment's createPresenter and assigns it to the fragment's presenter property through
 * bind.
 */
package ru.quasalor.market.ui.cart.delivery

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.cart.delivery.CartDeliveryMainPresenter

class `CartDeliveryMainFragment$$PresentersBinder` : PresenterBinder<CartDeliveryMainFragment>() {

    inner class PresenterBinding : PresenterField<CartDeliveryMainFragment>("presenter", null, CartDeliveryMainPresenter::class.java) {

        override fun bind(target: CartDeliveryMainFragment, presenter: MvpPresenter<*>) {
            // The cast holds because this field is declared with CartDeliveryMainPresenter's
            // class.
            target.presenter = presenter as CartDeliveryMainPresenter
        }

        override fun providePresenter(delegated: CartDeliveryMainFragment): MvpPresenter<*> = delegated.createPresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in CartDeliveryMainFragment>> = listOf(PresenterBinding())
}
