/*
 * Tells Moxy how to attach a presenter to CartDeliveryAddressFragment. getPresenterFields returns
 * one field. Through that field, Moxy gets an instance from the fragment's providePresenter and
 * then calls bind. Here bind only casts the presenter and checks that the target is not null,
 * because the fragment has no presenter property to fill.
 */
package ru.quasalor.market.ui.cart.delivery.address

import java.util.ArrayList
import java.util.Objects
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.cart.delivery.address.CartDeliveryAddressPresenter

// Generated code from Moxy Compiler Plugin. Do not modify!
class `CartDeliveryAddressFragment$$PresentersBinder` : PresenterBinder<CartDeliveryAddressFragment>() {

  inner class AddressPresenterField : PresenterField<CartDeliveryAddressFragment>(
    "presenter",
    null,
    CartDeliveryAddressPresenter::class.`java`
  ) {
    override fun providePresenter(delegated: CartDeliveryAddressFragment): MvpPresenter<*> =
        delegated.providePresenter()

    override fun bind(target: CartDeliveryAddressFragment, presenter: MvpPresenter<*>) {
      // Throws ClassCastException if the instance is of any other presenter type.
      presenter as CartDeliveryAddressPresenter
      Objects.requireNonNull(target)
    }
  }

  override fun getPresenterFields(): MutableList<PresenterField<in CartDeliveryAddressFragment>> {
    val presenters = ArrayList<PresenterField<in CartDeliveryAddressFragment>>(1)
    presenters.add(AddressPresenterField())
    return presenters
  }
}
