/*
 * Wraps Cicerone for fragment navigation: Router turns calls into command lists, RouterHolder
 * pairs a router with its navigator holder, FragmentFlow is the screen type every screen here
 * extends, and FlowNavigator applies commands to fragments. A router's commands reach whichever
 * navigator is currently set on the paired holder. The aliases let the rest of the code use
 * shorter names.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.github.terrakok.cicerone.BaseRouter
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Screen as CiceroneScreen
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen

typealias Command = com.github.terrakok.cicerone.Command
typealias Forward = com.github.terrakok.cicerone.Forward
typealias Back = com.github.terrakok.cicerone.Back
typealias Replace = com.github.terrakok.cicerone.Replace
typealias BackTo = com.github.terrakok.cicerone.BackTo
typealias Navigator = com.github.terrakok.cicerone.Navigator
typealias FlowTransaction = FragmentTransaction
typealias Screen = FragmentFlow
typealias AppRouter = Router
typealias FlowRouter = Router2
typealias RouterForFlow = Router2

/** Cicerone's router with open members, so that Router2 can hand them on to the global router. */
open class Router : BaseRouter() {
    open fun navigateTo(screen: CiceroneScreen) = executeCommands(Forward(screen))
    /**
     * newRootScreen first goes back to the root and then replaces it, leaving the new screen alone
     * in the chain; finishChain goes back to the root and then backs out of it.
     */
    open fun newRootScreen(screen: CiceroneScreen) = executeCommands(BackTo(null), Replace(screen))
    open fun replaceScreen(screen: CiceroneScreen) = executeCommands(Replace(screen))
    open fun backTo(screen: CiceroneScreen?) = executeCommands(BackTo(screen))
    open fun finishChain() = executeCommands(BackTo(null), Back())
    open fun exit() = executeCommands(Back())
}

class NavigatorHolder(holder: com.github.terrakok.cicerone.NavigatorHolder) :
    com.github.terrakok.cicerone.NavigatorHolder by holder

/**
 * Only the create functions build it; each makes a fresh Cicerone, so routers from two holders
 * never share a navigator.
 */
class RouterHolder<T : Router> private constructor(cicerone: Cicerone<T>) {
    val router: T = cicerone.router
    private val navigatorHolder = NavigatorHolder(cicerone.getNavigatorHolder())

    fun getNavigatorHolder(): NavigatorHolder = navigatorHolder

    companion object {
        fun create(): RouterHolder<Router> = create(Router())
        fun <T : Router> create(router: T): RouterHolder<T> = RouterHolder(Cicerone.create(router))
    }
}

/** A fragment screen; [tag] is its screen key, the class name. */
abstract class FragmentFlow : FragmentScreen {
    open fun createFragment(): Fragment? = null
    /**
     * Subclasses must override the no-argument createFragment; if it stays null, the !! here
     * throws when Cicerone asks for the fragment.
     */
    override fun createFragment(factory: FragmentFactory): Fragment = createFragment()!!
    val tag: String get() = screenKey
}

/** Cicerone's fragment navigator, handing each transaction to the command form of the hook. */
open class FlowNavigator(activity: FragmentActivity, fragmentManager: FragmentManager, containerId: Int) :
    AppNavigator(activity, containerId, fragmentManager) {
    private var command: Command? = null

    override fun applyCommand(command: Command) {
        // The command is stored before super runs, because the fragment hook below is called from
        // inside super.applyCommand and reads it with !!.
        this.command = command
        super.applyCommand(command)
    }

    override fun setupFragmentTransaction(
        screen: FragmentScreen, fragmentTransaction: FragmentTransaction,
        currentFragment: Fragment?, nextFragment: Fragment
    ) = setupFragmentTransaction(command!!, currentFragment, nextFragment, fragmentTransaction)

    protected open fun setupFragmentTransaction(
        command: Command, currentFragment: Fragment?, nextFragment: Fragment?, fragmentTransaction: FlowTransaction
    ) = Unit

    /**
     * Backing out of the last screen calls onExit, which finishes the activity unless a subclass
     * overrides it.
     */
    override fun activityBack() = onExit()

    protected open fun onExit() = activity.finish()
}
