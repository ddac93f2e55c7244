/*
 * Screens of the orders area, each a FragmentFlow that builds its fragment from the arguments it
 * carries. The data classes make two screens with equal arguments equal, and the object serves one
 * shared transactions screen.
 */
package unnamed

import androidx.fragment.app.Fragment
import ru.quasalor.market.entity.order.Order
import ru.quasalor.market.entity.order.OrderHistoryLocalObj
import ru.quasalor.market.ui.order.detail.RequestDetailMainFragment
import ru.quasalor.market.ui.order.detail.request.RequestDetailFragment
import ru.quasalor.market.ui.order.history.OrderHistoryFragment
import ru.quasalor.market.ui.order.transactions.TransactionsFragment
import ru.quasalor.market.ui.question.QuestionFragment
import ru.quasalor.market.ui.rate.RateFragment

data class OrderDetailsScreen(val order: Order) : FragmentFlow() {
    /**
     * The whole Order goes to the fragment's factory; only the fragment built differs from
     * RequestInfoScreen.
     */
    override fun createFragment(): Fragment = RequestDetailMainFragment.newInstance(order)
}

data class RequestInfoScreen(val order: Order) : FragmentFlow() {
    override fun createFragment(): Fragment = RequestDetailFragment.newInstance(order)
}

data class OrderHistoryScreen(val history: OrderHistoryLocalObj) : FragmentFlow() {
    override fun createFragment(): Fragment = OrderHistoryFragment.newInstance(history)
}

/** The transactions list, opened from the orders list. */
object OrderSortScreen : FragmentFlow() {
    override fun createFragment(): Fragment = TransactionsFragment.newInstance()
}

/** Rating a request. */
data class RequestDetails(val requestId: String, val number: String) : FragmentFlow() {
    override fun createFragment(): Fragment = RateFragment.newInstance(requestId, number)
}

/** A question about an order; without one (the main menu's feedback) a question in general. */
data class OrderDetails(val orderId: String? = null, val number: String? = null) : FragmentFlow() {
    /**
     * Both arguments default to null, and nulls are passed on as they are.
     */
    override fun createFragment(): Fragment = QuestionFragment.newInstance(orderId, number)
}

/**
 * DefaultScreen is the same class, so DefaultScreen() opens the general question screen.
 */
typealias DefaultScreen = OrderDetails
