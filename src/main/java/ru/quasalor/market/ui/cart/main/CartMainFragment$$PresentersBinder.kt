/*
 * Registers CartMainFragment's single presenter field with Moxy. The fragment's providePresenter
 * supplies the instance from its Toothpick scope, and bind stores it, cast back to
 * CartMainPresenter, in the presenter property.
 */
package ru.quasalor.market.ui.cart.main

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.cart.main.CartMainPresenter

class `CartMainFragment$$PresentersBinder` : PresenterBinder<CartMainFragment>() {

    inner class PresenterBinding : PresenterField<CartMainFragment>("presenter", null, CartMainPresenter::class.java) {

        override fun bind(target: CartMainFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CartMainPresenter
        }

        override fun providePresenter(delegated: CartMainFragment): MvpPresenter<*> = delegated.providePresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in CartMainFragment>> = listOf(PresenterBinding())
}
