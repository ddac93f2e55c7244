/*
 * A FragmentFlow holding one Category, which createFragment passes to SubcategoryFragment.create
 * on each call.
 */
package unnamed

import androidx.fragment.app.Fragment
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.ui.catalog.subcategory.SubcategoryFragment

data class SubcategoryScreens(
    private val category: Category
) : FragmentFlow() {
    override fun createFragment(): Fragment =
        SubcategoryFragment.create(category)
}
