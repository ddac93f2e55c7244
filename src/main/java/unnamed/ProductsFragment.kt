package unnamed

import ru.quasalor.market.ui._global.BaseFlowFragment

class ProductsFragment : BaseFlowFragment(), SuccessView {

    /**
     * Starts this flow fragment at the products screen.
     */
    override val rootScreen: FragmentFlow = ProductsFlow

    /** The region changed: the catalog starts again from its root. */
    override fun showSuccess() = navigator.setLaunchScreen(rootScreen)

}
