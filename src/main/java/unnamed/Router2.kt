package unnamed

/**
 * Every call goes to the wrapped appRouter, not to this instance's inherited state.
 */
class Router2(val appRouter: AppRouter) : AppRouter() {
    fun navigateTo(screen: FragmentFlow) {
        appRouter.open(screen)
    }

    fun replaceScreen(screen: FragmentFlow) {
        appRouter.replace(screen)
    }

    fun goBack() {
        appRouter.exit()
    }
}
