/*
 * Flow host fragment that reads a phone string from its arguments and roots its flow at a
 * PhoneFlow built from that string.
 */
package unnamed

import androidx.core.os.bundleOf
import ru.quasalor.market.ui._global.BaseFlowFragment

class PhoneFragment : BaseFlowFragment() {

    /**
     * Throws if the "Phone" argument is missing, which happens when the fragment was not created
     * through newInstance.
     */
    val phone get() = arguments?.getString("Phone") ?: throw IllegalArgumentException("Phone not found")

    override val rootScreen: FragmentFlow get() = PhoneFlow(phone)

    companion object {
        fun newInstance(phone: String): PhoneFragment = PhoneFragment().apply {
            arguments = bundleOf("Phone" to phone)
        }
    }

}
