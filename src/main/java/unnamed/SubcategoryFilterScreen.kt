/*
 * Describes a navigation screen that opens the subcategory filter fragment with the category list
 * and an optional filter response. Being a data class, screens with equal arguments compare equal.
 */
package unnamed

import androidx.fragment.app.Fragment
import ru.quasalor.market.entity.CategoryListResponse
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.ui.catalog.filter.subcategory.SubcategoryFilterFragment

data class SubcategoryFilterScreen(
    val categoryListResponse: CategoryListResponse,
    val productFilterResponse: ProductFilterResponse?
) : FragmentFlow() {
    override fun createFragment(): Fragment {
        return SubcategoryFilterFragment.newInstance(
            categoryListResponse,
            productFilterResponse
        )
    }
}
