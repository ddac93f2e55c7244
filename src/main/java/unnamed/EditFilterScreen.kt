/*
 * Screen that builds an EditUserFilterFragment for a category and user filter, setting the given
 * fragment, when present, as its target with request code 5029.
 */
package unnamed

import androidx.fragment.app.Fragment
import ru.quasalor.market.entity.LsrUserProductFilter
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.ui.catalog.filter.userfilters.edit.EditUserFilterFragment

data class EditFilterScreen(val category: Category, val userFilter: LsrUserProductFilter, val target: Fragment?) : FragmentFlow() {
    override fun createFragment(): Fragment =
            EditUserFilterFragment.factory.newInstance(category, userFilter).apply {
                target?.let {
                    setTargetFragment(it, 5029)
                }
            }
}
