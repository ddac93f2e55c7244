package unnamed

/** The screens the app launcher opens. */
object Screens {
    val Home: FragmentFlow = SplashScreen
}
