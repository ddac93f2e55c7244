/*
 * Hosts a nested navigation stack inside this fragment's own child container. A FlowNavigator over
 * the child fragment manager is built on first use, a flow module made from the scope's Router is
 * installed, and the fragment is then injected. On a fresh creation the stack is seeded from
 * rootScreen or initialScreens. The navigator is bound to the holder only between onResume and
 * onPause, and back presses reach the visible child first.
 */
package ru.quasalor.market.ui._global

import android.os.Bundle
import androidx.fragment.app.Fragment
import javax.inject.Inject
import kotlin.Lazy
import ru.quasalor.market.R
import ru.quasalor.market.di.module.FlowNavigationModule
import toothpick.Scope
import toothpick.Toothpick
import unnamed.Back
import unnamed.BaseFragment
import unnamed.Command
import unnamed.FlowNavigator
import unnamed.FlowTransaction
import unnamed.Forward
import unnamed.FragmentFlow
import unnamed.Navigator
import unnamed.NavigatorHolder
import unnamed.Router
import unnamed.setLaunchChain
import unnamed.setLaunchScreen

abstract class BaseFlowFragment : BaseFragment(R.layout.fragment_base_flow) {

    @Inject
    lateinit var navigatorHolder: NavigatorHolder
    @Inject
    lateinit var router: Router

    abstract val rootScreen: FragmentFlow
    /**
     * When true, onCreate starts the stack with rootScreen alone; when false, it uses
     * initialScreens. It must be set before onCreate runs.
     */
    var isDefaultChain = true

    // navigator
    private val navigatorLazy: Lazy<Navigator> = lazy {
        // Built lazily because requireActivity and childFragmentManager need an attached fragment;
        // the first access is in onCreate.
        object : FlowNavigator(requireActivity(), childFragmentManager, R.id.flow_fragment_container) {
            override fun setupFragmentTransaction(
                command: Command,
                currentFragment: Fragment?,
                nextFragment: Fragment?,
                fragmentTransaction: FlowTransaction
            ) {
                fragmentTransaction.setReorderingAllowed(true)

                when (command) {
                    is Forward -> {
                        // Forward also sets pop animations, Back sets only enter and exit, and
                        // other commands keep the transaction defaults.
                        fragmentTransaction.setCustomAnimations(
                            R.anim.nav_default_enter_anim, R.anim.nav_default_exit_anim,
                            R.anim.nav_default_pop_enter_anim, R.anim.nav_default_pop_exit_anim
                        )
                    }
                    is Back -> {
                        fragmentTransaction.setCustomAnimations(
                            R.anim.nav_default_enter_anim, R.anim.nav_default_exit_anim
                        )
                    }
                }

            }

            // leaving the flow itself is delegated to the outer router
            override fun onExit() {
                router.exit()
            }

        }
    }

    val navigator: Navigator
        get() = navigatorLazy.value

    // lifecycle
    override fun installModules(scope: Scope) {
        val router = scope.getInstance(Router::class.java)
        scope.installModules(FlowNavigationModule(router))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Toothpick.inject(this, scope)
        // Restored child fragments already fill the container, so the stack is seeded only when it
        // is empty, which avoids duplicate screens after recreation.
        if (childFragmentManager.fragments.isEmpty()) {
            if (isDefaultChain) {
                navigator.setLaunchScreen(rootScreen)
            } else {
                navigator.setLaunchChain(initialScreens)
            }
        }
    }

    /**
     * Empty by default; subclasses override it when isDefaultChain is false.
     */
    open val initialScreens: MutableList<FragmentFlow>
        get() = mutableListOf()

    override fun onBackPressed(): Unit? {
        // If the container is empty or holds a non-BaseFragment, this is null and the base
        // handling runs instead.
        val currentFragment = getChildFlowFragment()
        return if (currentFragment != null) {
            currentFragment.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        // Paired with onResume, so the holder keeps this navigator only while the flow is resumed.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    fun getChildFlowFragment(): BaseFragment? {
        return childFragmentManager.findFragmentById(R.id.flow_fragment_container) as? BaseFragment
    }

}
