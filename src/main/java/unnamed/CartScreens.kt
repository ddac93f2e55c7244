/*
 * Two shared navigation targets for the cart flow; every createFragment call builds a fresh
 * fragment, so one FragmentFlow object can be opened many times.
 */
package unnamed

import ru.quasalor.market.ui.cart.delivery.CartDeliveryMainFragment
import ru.quasalor.market.ui.cart.delivery.pickup.point.CartDeliveryPickupPointFragment

object CartScreens {
    val checkout: FragmentFlow = object : FragmentFlow() {
        override fun createFragment() = CartDeliveryMainFragment.newInstance()
    }

    val pickupPoint: FragmentFlow = object : FragmentFlow() {
        override fun createFragment() = CartDeliveryPickupPointFragment()
    }
}
