/*
 * Lets the user pick a pickup point and shows the chosen one. When the view is created, the button
 * label is set to the choose message and a click is passed to the presenter's selectPickupPoint.
 * The presenter reports the current point through showPickupPoint from CartDeliveryPickupView.
 * That call fills a details card and switches the button label, or hides the card when there is no
 * point. getAddressInfo reads the chosen point's id straight from the presenter. The presenter
 * property is filled by the generated Moxy binder.
 */
package ru.quasalor.market.ui.cart.delivery.pickup

import android.os.Bundle
import android.view.View
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentCartDeliveryPickupBinding
import ru.quasalor.market.entity.cart.delivery.AddressInfo
import ru.quasalor.market.entity.cart.delivery.PickupPoint
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.cart.delivery.pickup.CartDeliveryPickupPresenter
import ru.quasalor.market.ui._global.view.FragmentViewBindingDelegate
import unnamed.BaseFragment
import unnamed.CartDeliveryPickupView
import unnamed.gone
import unnamed.visible
import unnamed.viewBinding

class CartDeliveryPickupFragment : BaseFragment(R.layout.fragment_cart_delivery_pickup), CartDeliveryPickupView {

	@Inject
	lateinit var resourceManager: ResourceManager

	/**
	 * Internal rather than private so that the generated binder can assign it.
	 */
	@InjectPresenter
	internal lateinit var presenter: CartDeliveryPickupPresenter

	@ProvidePresenter
	fun providePresenter(): CartDeliveryPickupPresenter = scope.getInstance(CartDeliveryPickupPresenter::class.java)

	val bindingDelegate: FragmentViewBindingDelegate<FragmentCartDeliveryPickupBinding> =
		viewBinding(FragmentCartDeliveryPickupBinding::bind)
	val binging: FragmentCartDeliveryPickupBinding by bindingDelegate

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Sets the same label that showPickupPoint uses for a null point, so the button reads
		// correctly before any point is reported.
		updateButtonText()
		binging.buttonSelectPoint.setOnClickListener {
			presenter.selectPickupPoint()
		}
	}

	/**
	 * For a non-null point, this sets the title, address and working hours, switches the label to
	 * the change message and shows the card. For null, it puts back the choose label and hides the
	 * card. Hiding leaves the old texts in the hidden views.
	 */
	override fun showPickupPoint(point: PickupPoint?) = with(binging) {
		if (point != null) {
			viewPickupPointLayout.textPickupPointTitle.text = point.title
			viewPickupPointLayout.textPickupPointAddress.text = point.address
			viewPickupPointLayout.textPickupPointWorkingHours.text = point.workingHours
			textButtonSelectPoint.text = resourceManager.getMessage("order_deliveryType_addressOnMapChange_title")
			viewPickupPointLayout.viewPickupPoint.visible()
		} else {
			textButtonSelectPoint.text = resourceManager.getMessage("order_deliveryType_addressOnMapChoose_title")
			viewPickupPointLayout.viewPickupPoint.gone()
		}
	}

	fun updateButtonText() {
		binging.textButtonSelectPoint.text = resourceManager.getMessage("order_deliveryType_addressOnMapChoose_title")
	}

	/**
	 * Pickup carries no typed address or comment, only the chosen point.
	 */
	fun getAddressInfo(): AddressInfo {
		// The id is null while no point is chosen; the typed address and comment are always null.
		return AddressInfo(
            null,
            null,
            presenter.pickupPoint?.id
        )
	}

	companion object {
		fun createInstance() = CartDeliveryPickupFragment()
	}
}
