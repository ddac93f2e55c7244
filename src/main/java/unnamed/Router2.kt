package unnamed

import com.github.terrakok.cicerone.Screen as CiceroneScreen

/**
 * Every call goes to the wrapped appRouter, not to this instance's inherited state.
 */
class Router2(val appRouter: AppRouter) : AppRouter() {
    fun navigateTo(screen: FragmentFlow) {
        appRouter.navigateTo(screen)
    }

    fun replaceScreen(screen: FragmentFlow) {
        appRouter.replaceScreen(screen)
    }

    fun goBack() {
        appRouter.exit()
    }

    override fun navigateTo(screen: CiceroneScreen) = appRouter.navigateTo(screen)

    override fun newRootScreen(screen: CiceroneScreen) = appRouter.newRootScreen(screen)

    /** A chain opened from a tab lies on the global stack above the root screen; finishing it goes back there. */
    override fun finishChain() = appRouter.backTo(null)

    override fun exit() = appRouter.exit()
}
