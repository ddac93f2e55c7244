package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import ru.quasalor.market.ui._global.BaseFlowFragment

class ProductsFragment : BaseFlowFragment(), SuccessView {

    /**
     * Starts this flow fragment at the products screen.
     */
    override val rootScreen: FragmentFlow = ProductsFlow

    /** The region changed: the catalog starts again from its root, at once or when this tab is next shown. */
    override fun showSuccess() = lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event != Lifecycle.Event.ON_RESUME) return
            lifecycle.removeObserver(this)
            navigator.setLaunchScreen(rootScreen)
        }
    })

}
