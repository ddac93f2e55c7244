/*
 * Connects the list fragment's presenter field to Moxy. getPresenterFields returns one
 * PresenterFieldBinding. Its providePresenter delegates to the fragment's providePresenter, and
 * its bind casts the result to CartDeliveryPickupPointListPresenter and assigns it to
 * target.presenter. The field is registered under the tag "presenter" with a null second argument.
 */
package ru.quasalor.market.ui.cart.delivery.pickup.point.list

import java.util.ArrayList
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.cart.delivery.pickup.point.list.CartDeliveryPickupPointListPresenter

class `CartDeliveryPickupPointListFragment$$PresentersBinder` :
    PresenterBinder<CartDeliveryPickupPointListFragment>() {

    inner class PresenterFieldBinding :
        PresenterField<CartDeliveryPickupPointListFragment>("presenter", null, CartDeliveryPickupPointListPresenter::class.java) {

        override fun bind(target: CartDeliveryPickupPointListFragment, presenter: MvpPresenter<*>) {
            // Any presenter that is not a CartDeliveryPickupPointListPresenter makes this cast
            // fail with ClassCastException.
            target.presenter = presenter as CartDeliveryPickupPointListPresenter
        }

        override fun providePresenter(delegated: CartDeliveryPickupPointListFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in CartDeliveryPickupPointListFragment>> {
        val presenters = ArrayList<PresenterField<in CartDeliveryPickupPointListFragment>>(1)

        presenters.add(PresenterFieldBinding())

        return presenters
    }
}
