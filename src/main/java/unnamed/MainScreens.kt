/*
 * Defines the app's top-level screens as Cicerone fragment screens: each object or class builds
 * its fragment when navigated to, with MainScreen passing its tab and WebScreen its url on to the
 * fragment's factory method. The objects are single shared screens, while the classes make a new
 * screen for each argument.
 */
package unnamed

import ru.quasalor.market.ui.catalog.main.CatalogMainFragment
import ru.quasalor.market.ui.main.CartFlowFragment
import ru.quasalor.market.ui.main.FavoriteFlowFragment
import ru.quasalor.market.ui.main.MainFragment
import ru.quasalor.market.ui.main.OrderFlowFragment
import ru.quasalor.market.ui.main.ProfileFlowFragment
import ru.quasalor.market.ui.web.WebFragment

/** The main screen, opened on tab [tab] (0 catalog, 1 favourites, 2 profile, 3 orders, 4 cart). */
class MainScreen(private val tab: Int = 0) : FragmentFlow() {
    /**
     * The tab index is passed through unchecked; MainScreen() opens tab 0.
     */
    override fun createFragment() = MainFragment.newInstance(tab)
}

/**
 * Despite the names, CatalogFlow builds ProductsFragment and ProductsFlow builds
 * CatalogMainFragment.
 */
object CatalogFlow : FragmentFlow() {
    override fun createFragment() = ProductsFragment()
}

/** The root of the catalog tab. */
object ProductsFlow : FragmentFlow() {
    override fun createFragment() = CatalogMainFragment.create()
}

object FavoriteFlow : FragmentFlow() {
    override fun createFragment() = FavoriteFlowFragment()
}

object ProfileFlow : FragmentFlow() {
    override fun createFragment() = ProfileFlowFragment()
}

object OrderFlow : FragmentFlow() {
    override fun createFragment() = OrderFlowFragment()
}

object CartFlow : FragmentFlow() {
    override fun createFragment() = CartFlowFragment()
}

class WebScreen(private val url: String) : FragmentFlow() {
    override fun createFragment() = WebFragment.newInstance(url)
}

/** A tab that reloads itself when the main screen tells it the region changed. */
interface SuccessView {
    fun showSuccess()
}
