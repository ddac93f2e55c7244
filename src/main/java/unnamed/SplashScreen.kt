/*
 * A navigation screen whose fragment comes from SplashFragment.create on each request.
 */
package unnamed

import androidx.fragment.app.Fragment

import ru.quasalor.market.ui.splash.SplashFragment

object SplashScreen : Screen() {
    override fun createFragment(): Fragment = SplashFragment.create()
}
