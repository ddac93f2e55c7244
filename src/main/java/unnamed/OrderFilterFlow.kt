/*
 * Flow step whose screen is a new OrderFilterFragment from that fragment's factory.
 */
package unnamed

import androidx.fragment.app.Fragment
import ru.quasalor.market.ui.order.filter.OrderFilterFragment

object OrderFilterFlow : FragmentFlow() {

    override fun createFragment(): Fragment = OrderFilterFragment.newInstance()

}
