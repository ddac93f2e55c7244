/*
 * Navigation targets of the catalog, search and promotion screens, each building a new fragment
 * from its arguments. Two helpers find the enclosing MainFragment and replace a list element in
 * place. Because the screens are data classes, screens with equal arguments are equal values.
 */
package unnamed

import androidx.fragment.app.Fragment
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.promotion.Promotion
import ru.quasalor.market.ui.catalog.product.list.ProductListFragment
import ru.quasalor.market.ui.catalog.promotion.detail.PromotionDetailFragment
import ru.quasalor.market.ui.catalog.promotion.list.PromotionListFragment
import ru.quasalor.market.ui.catalog.promotion.list.products.PromoProductListFragment
import ru.quasalor.market.ui.main.MainFragment
import ru.quasalor.market.ui.search.SearchMainFragment
import ru.quasalor.market.ui.search.list.SearchListFragment

data class CategoryProductsScreen(val category: Category, val filter: ProductFilterResponse?) : FragmentFlow() {
    override fun createFragment(): Fragment = ProductListFragment.newInstance(category, filter)
}

/** The search entry. */
object TargetScreen : FragmentFlow() {
    override fun createFragment(): Fragment = SearchMainFragment()
}

data class SearchResultScreen(val search: String) : FragmentFlow() {
    override fun createFragment(): Fragment = SearchListFragment.newInstance(search)
}

object PromoScreen : FragmentFlow() {
    override fun createFragment(): Fragment = PromotionListFragment()
}

data class PromotionDetailScreen(val promotion: Promotion) : FragmentFlow() {
    override fun createFragment(): Fragment = PromotionDetailFragment.newInstance(promotion)
}

data class PromotionTargetScreen(val promotion: Promotion) : FragmentFlow() {
    override fun createFragment(): Fragment = PromoProductListFragment.newInstance(promotion)
}

fun Fragment.withMainFragment(action: MainFragment.() -> Unit) {
    // Walks this fragment and then its parents until parentFragment is null; the action runs on
    // the nearest MainFragment, and nothing happens when there is none.
    generateSequence(this) { it.parentFragment }.filterIsInstance<MainFragment>().firstOrNull()?.action()
}

/** Puts [product] in place of the first item that matches [predicate]. */
fun <T> MutableList<T>.upsert(predicate: (T) -> Boolean, product: T) {
    val index = indexOfFirst(predicate)
    // indexOfFirst gives -1 when nothing matches, and then the list is left unchanged; later
    // matches are never touched.
    if (index >= 0) set(index, product)
}
