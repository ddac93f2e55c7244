/*
 * A FragmentFlow whose createFragment builds the fragment through
 * ProductDetailsFragment.FACTORY.newInstance from the held ProductShort and the fromCart flag,
 * which defaults to false.
 */
package unnamed

import androidx.fragment.app.Fragment
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.ui.catalog.product.detail.ProductDetailsFragment

data class ProductDetailsScreen(
    private val productShort: ProductShort,
    private val fromCart: Boolean = false
) : FragmentFlow() {

    override fun createFragment(): Fragment =
        ProductDetailsFragment.FACTORY.newInstance(productShort, fromCart)

}
