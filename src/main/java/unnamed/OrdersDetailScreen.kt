/*
 * A navigation screen that opens OrdersDetailFragment for the given order, building a new fragment
 * on each call.
 */
package unnamed

import androidx.fragment.app.Fragment

import ru.quasalor.market.entity.order.Order
import ru.quasalor.market.ui.order.detail.orders.OrdersDetailFragment

data class OrdersDetailScreen(val order: Order) : Screen() {
    override fun createFragment(): Fragment = OrdersDetailFragment.newInstance(order)
}
