/*
 * Wraps the Router: openHome pushes the Home screen, while onStart does nothing.
 */
package ru.quasalor.market.presentation

import javax.inject.Inject

import unnamed.Router
import unnamed.Screens

class AppLauncher @Inject constructor(
    val router: Router
) {
    fun onStart() {
    }

    fun openHome() {
        router.navigateTo(Screens.Home)
    }
}
