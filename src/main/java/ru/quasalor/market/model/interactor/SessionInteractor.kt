/*
 * Reports login state from whether Prefs holds an access token, and clears stored auth.
 */
package ru.quasalor.market.model.interactor

import javax.inject.Inject
import ru.quasalor.market.model.data.storage.Prefs

class SessionInteractor @Inject constructor(private val prefs: Prefs) {
    fun isLoggedIn(): Boolean = prefs.hasAccessToken()

    fun clearSession() {
        prefs.clearAuth()
    }
}
