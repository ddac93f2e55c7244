/*
 * Declares an injectable presenter for the delivery address step with no dependencies, state or
 * methods.
 */
package ru.quasalor.market.presentation.cart.delivery.address

import javax.inject.Inject

import moxy.InjectViewState
import moxy.MvpView

import ru.quasalor.market.presentation._global.BasePresenter

@InjectViewState
class CartDeliveryAddressPresenter @Inject constructor(
): BasePresenter<MvpView>()
