/*
 * Hosts every screen in one container. On create it injects itself from the app scope, starts the
 * launcher and opens home only on a first launch. Its FlowNavigator is attached to the navigator
 * holder only while fragments are resumed, and a back press goes first to the fragment in the
 * container.
 */
package ru.quasalor.market.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import ru.quasalor.market.R
import ru.quasalor.market.presentation.AppLauncher
import toothpick.Toothpick
import unnamed.BaseFragment
import unnamed.ErrorFormatter
import unnamed.FlowNavigator
import unnamed.NavigatorHolder

/** The one activity: the global navigator puts every screen into its container. */
class ApplicationActivity : AppCompatActivity() {

    @Inject
    lateinit var appLauncher: AppLauncher
    @Inject
    lateinit var navigatorHolder: NavigatorHolder
    @Inject
    lateinit var systemMessageNotifier: ErrorFormatter

    private val navigator by lazy { FlowNavigator(this, supportFragmentManager, R.id.container) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so the injected fields are set before
        // super.onCreate restores any saved fragments.
        Toothpick.inject(this, Toothpick.openScope("app scope"))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_application)
        appLauncher.onStart()
        // Only a fresh start opens home; after recreation, the fragment manager brings back the
        // screens that were showing.
        if (savedInstanceState == null) {
            appLauncher.openHome()
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onBackPressed() {
        (supportFragmentManager.findFragmentById(R.id.container) as? BaseFragment)?.onBackPressed()
            ?: super.onBackPressed()
    }
}
