/*
 * Shows the address form for delivery to a typed address and reads it back for the cart. When the
 * view is created, it fills the address and comment hints and a price info line with
 * ResourceManager messages. The caller then uses validateAddress to flag an empty address and
 * getAddressInfo to collect the entered text. A CartDeliveryAddressPresenter is created through
 * Moxy, but this fragment keeps no reference to it.
 */
package ru.quasalor.market.ui.cart.delivery.address

import android.os.Bundle
import android.view.View
import javax.inject.Inject
import moxy.MvpView
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentCartDeliveryAddressBinding
import ru.quasalor.market.entity.cart.delivery.AddressInfo
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.cart.delivery.address.CartDeliveryAddressPresenter
import ru.quasalor.market.ui._global.view.FragmentViewBindingDelegate
import unnamed.BaseFragment
import unnamed.clearError
import unnamed.viewBinding

class CartDeliveryAddressFragment : BaseFragment(R.layout.fragment_cart_delivery_address), MvpView {

	/**
	 * Lateinit: updateHints reads it from onViewCreated, so it must be injected before the view is
	 * created, or the access throws.
	 */
	@Inject
	lateinit var resourceManager: ResourceManager

	@ProvidePresenter
	fun providePresenter(): CartDeliveryAddressPresenter = scope.getInstance(CartDeliveryAddressPresenter::class.java)

	val bindingDelegate: FragmentViewBindingDelegate<FragmentCartDeliveryAddressBinding> =
		viewBinding(FragmentCartDeliveryAddressBinding::bind)
	val binding: FragmentCartDeliveryAddressBinding by bindingDelegate

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		updateHints()
	}

	/**
	 * update hints
	 */
	fun updateHints() = with(binding) {
		tilAddress.hint = resourceManager.getMessage("order_deliveryType_deliviryAddress_hint")
		tilComment.hint = resourceManager.getMessage("order_deliveryType_comment_hint")

		textAddressDeliveryInfo.text = resourceManager.getMessage("order_deliveryType_price_information")
	}

	/**
	 * Text made only of spaces, such as " ", is not empty, so it passes and clears any earlier
	 * error.
	 */
	fun validateAddress() = with(binding) {
		if (editAddress.text.toString().isEmpty()) {
			tilAddress.error = resourceManager.getMessage("address_order_error")
		} else tilAddress.clearError()
	}

	/**
	 * Empty fields give empty strings, not nulls. The third argument is null because typed-address
	 * delivery carries no pickup point id.
	 */
	fun getAddressInfo(): AddressInfo {
		val address = binding.editAddress.text.toString()
		val comment = binding.editComment.text.toString()
		return AddressInfo(
			address,
			comment,
			null
		)
	}

	companion object {
		fun createInstance() = CartDeliveryAddressFragment()
	}
}
