/*
 * Opens the region fragment for the sign-in, sign-up or profile mode with an optional region. When
 * a target fragment is given, it is set as the new fragment's target with request code 1.
 */
package unnamed

import androidx.fragment.app.Fragment
import ru.quasalor.market.entity.common.Region
import ru.quasalor.market.ui.common.region.RegionFragment

data class RegionScreen(
    val target: Fragment? = null,
    val region: Region? = null,
    val type: RegionFlowMode,
) : FragmentFlow() {

    enum class RegionFlowMode {
        SIGN_IN, SIGN_UP, PROFILE
    }

    override fun createFragment(): Fragment {
        return RegionFragment.newInstance(region, type).apply {
            target?.let {
                setTargetFragment(it, REQUEST_CODE)
            }
        }
    }

    companion object {
        private const val REQUEST_CODE = 1
    }
}
