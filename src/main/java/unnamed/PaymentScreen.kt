/*
 * Describes a navigation screen that builds a payment fragment for the URL. When a target is
 * given, the fragment is linked to it under a fixed request code so the target can receive the
 * result.
 */
package unnamed

import androidx.fragment.app.Fragment
import ru.quasalor.market.ui.order.payment.PaymentFragment

data class PaymentScreen(val url: String, val target: Fragment?) : FragmentFlow() {
    override fun createFragment(): Fragment {
        val fragment = PaymentFragment.newInstance(url)

        if (target != null) {
            fragment.setTargetFragment(
                target,
                35468 // request code for the payment result
            )
        }

        return fragment
    }

    companion object
}
