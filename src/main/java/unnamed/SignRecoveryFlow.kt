/*
 * Flow step whose screen is a new SignRecoveryFragment from that fragment's factory.
 */
package unnamed

import androidx.fragment.app.Fragment
import ru.quasalor.market.ui.sign.recovery.SignRecoveryFragment

object SignRecoveryFlow: FragmentFlow() {

    override fun createFragment(): Fragment = SignRecoveryFragment.newInstance()

}
