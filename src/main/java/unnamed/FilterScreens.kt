/*
 * Defines two screens that build their fragments on demand: the filters of a category and its
 * saved filters. Each attaches the new fragment to a target fragment with a request code, so the
 * result can go back to the fragment that opened it.
 */
package unnamed

import androidx.fragment.app.Fragment
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.UserFilterResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.ui.catalog.filter.ProductFilterFragment
import ru.quasalor.market.ui.catalog.filter.userfilters.UserFiltersFragment

/** The filters of a category; with a [target], the chosen filters go back to it under request 1324. */
class CategoryFiltersScreen(
    private val category: Category,
    private val filterResponse: ProductFilterResponse?,
    private val target: Fragment?
) : FragmentFlow() {
    /**
     * Every call returns a new ProductFilterFragment; nothing is cached.
     */
    override fun createFragment(): Fragment {
        return ProductFilterFragment.newInstance(category, filterResponse).apply {
            // Without a target no target fragment is set, so the chosen filters are not sent back
            // anywhere.
            target?.let { setTargetFragment(it, 1324) }
        }
    }
}

/** The saved filters of a category; the picked one goes back to [target]. */
class UserFilterScreen(
    private val filters: UserFilterResponse,
    private val category: Category,
    private val target: Fragment
) : FragmentFlow() {
    override fun createFragment(): Fragment = UserFiltersFragment.newInstance(filters, category).apply {
        // This screen always has a target and uses request code 0.
        setTargetFragment(target, 0)
    }
}
