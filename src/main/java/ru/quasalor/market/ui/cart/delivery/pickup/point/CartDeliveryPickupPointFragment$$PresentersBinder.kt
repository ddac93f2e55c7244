/*
 * Tells Moxy how to fill the fragment's single presenter field. getPresenterFields returns a list
 * with one PresenterFieldBinding. Its providePresenter asks the fragment for the instance, and its
 * bind stores that instance back into target.presenter.
 */
package ru.quasalor.market.ui.cart.delivery.pickup.point

import java.util.ArrayList
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.cart.delivery.pickup.point.CartDeliveryPickupPointPresenter

class `CartDeliveryPickupPointFragment$$PresentersBinder` :
    PresenterBinder<CartDeliveryPickupPointFragment>() {

    inner class PresenterFieldBinding :
        PresenterField<CartDeliveryPickupPointFragment>("presenter", null, CartDeliveryPickupPointPresenter::class.java) {

        override fun bind(target: CartDeliveryPickupPointFragment, presenter: MvpPresenter<*>) {
            // The cast expects the instance returned by providePresenter below; a presenter of any
            // other type would throw ClassCastException here.
            target.presenter = presenter as CartDeliveryPickupPointPresenter
        }

        override fun providePresenter(delegated: CartDeliveryPickupPointFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in CartDeliveryPickupPointFragment>> {
        val presenters = ArrayList<PresenterField<in CartDeliveryPickupPointFragment>>(1)

        presenters.add(PresenterFieldBinding())

        return presenters
    }
}
