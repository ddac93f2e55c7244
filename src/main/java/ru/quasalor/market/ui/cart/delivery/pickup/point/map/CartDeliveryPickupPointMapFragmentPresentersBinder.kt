/*
 * Connects the fragment's presenter field to Moxy. getPresenterFields returns a single entry
 * tagged "presenter", with a null presenter id and the presenter class. Moxy gets the instance
 * through providePresenter, which passes the call to the fragment's own providePresenter. It then
 * calls bind, which stores the instance in target.presenter.
 */
package ru.quasalor.market.ui.cart.delivery.pickup.point.map

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.cart.delivery.pickup.point.map.CartDeliveryPickupPointMapPresenter

class `CartDeliveryPickupPointMapFragment$$PresentersBinder` : PresenterBinder<CartDeliveryPickupPointMapFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in CartDeliveryPickupPointMapFragment>> =
        mutableListOf(PresenterFieldBinding())

    inner class PresenterFieldBinding : PresenterField<CartDeliveryPickupPointMapFragment>(
        "presenter", null, CartDeliveryPickupPointMapPresenter::class.java
    ) {
        override fun bind(target: CartDeliveryPickupPointMapFragment, presenter: MvpPresenter<*>) {
            // The cast depends on the instance having come from providePresenter below, which
            // returns a CartDeliveryPickupPointMapPresenter.
            target.presenter = presenter as CartDeliveryPickupPointMapPresenter
        }

        override fun providePresenter(delegated: CartDeliveryPickupPointMapFragment): MvpPresenter<*> =
            delegated.providePresenter()
    }

}
