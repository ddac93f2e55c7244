/*
 * Tells Moxy how to attach a presenter to CartDeliveryPickupFragment. getPresenterFields returns
 * one field. Through that field, Moxy creates the presenter by calling the fragment's
 * providePresenter and then hands it to bind, which stores it in the fragment.
 */
package ru.quasalor.market.ui.cart.delivery.pickup

import java.util.ArrayList
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.cart.delivery.pickup.CartDeliveryPickupPresenter

// Generated code from Moxy Compiler Plugin. Do not modify!
class `CartDeliveryPickupFragment$$PresentersBinder` : PresenterBinder<CartDeliveryPickupFragment>() {

  inner class PickupPresenterField : PresenterField<CartDeliveryPickupFragment>(
    "presenter",
    null,
    CartDeliveryPickupPresenter::class.`java`
  ) {
    override fun providePresenter(delegated: CartDeliveryPickupFragment): MvpPresenter<*> =
        delegated.providePresenter()

    override fun bind(target: CartDeliveryPickupFragment, presenter: MvpPresenter<*>) {
      // The cast throws for any other presenter type. This assignment is what makes the fragment's
      // lateinit presenter usable.
      target.presenter = presenter as CartDeliveryPickupPresenter
    }
  }

  override fun getPresenterFields(): MutableList<PresenterField<in CartDeliveryPickupFragment>> {
    val presenters = ArrayList<PresenterField<in CartDeliveryPickupFragment>>(1)
    presenters.add(PickupPresenterField())
    return presenters
  }
}
