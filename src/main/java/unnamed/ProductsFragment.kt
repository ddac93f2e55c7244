package unnamed

import ru.quasalor.market.ui._global.BaseFlowFragment

class ProductsFragment : BaseFlowFragment() {

    /**
     * Starts this flow fragment at the products screen.
     */
    override fun getRootScreen(): FragmentFlow = ProductsFlow

}
