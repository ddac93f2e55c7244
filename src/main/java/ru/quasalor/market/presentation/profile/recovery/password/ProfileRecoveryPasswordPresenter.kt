/*
 * Drives the password-recovery screen for one phone number given at construction. It checks the
 * new password and its confirmation, and only when both pass does it ask SignInteractor to start
 * recovery. Progress is shown when the request is subscribed and hidden when it ends either way. A
 * successful result carries a timeout that goes, with the phone, to the confirm-code screen.
 * Errors become message text through ErrorHandler and are shown by the view.
 */
package ru.quasalor.market.presentation.profile.recovery.password

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.model.interactor.SignInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.ConfirmCodeScreen
import unnamed.Router2
import unnamed.StatusView
import unnamed.isValidPassword

@Suppress("unused")
@InjectViewState
class ProfileRecoveryPasswordPresenter @Inject constructor(
    private val phone: String,
    private val signInteractor: SignInteractor,
    private val router: Router2,
    private val errorHandler: ErrorHandler
): BasePresenter<StatusView>() {
    // Returns true when an error was found and shown
    fun validatePasswords(password: String, passwordConfirm: String): Boolean {
        val passwordHasError = !password.isValidPassword()
        val passwordConfirmHasError = password != passwordConfirm

        // Both flags go to the view in one call, so a valid password with a mismatching
        // confirmation is reported as (false, true).
        if (passwordHasError || passwordConfirmHasError)
            viewState.showFieldsHasError(passwordHasError, passwordConfirmHasError)
        else
            return false

        return true
    }

    fun changePassword(password: String, passwordConfirm: String) {
        // The check returns true when errors were found, so here true means stop and send nothing.
        if (validatePasswords(password, passwordConfirm)) return

        signInteractor.startPasswordRecovery(phone, password)
            .doOnSubscribe {
                viewState.showSetPasswordProgress(true)
            }
            .doFinally {
                viewState.showSetPasswordProgress(false)
            }
            .subscribe(
                { timeout ->
                    router.navigateTo(ConfirmCodeScreen(timeout, phone))
                },
                {
                    errorHandler.handleError(it) { messageText ->
                        viewState.showMessage(messageText)
                    }
                }
            ).connect()
    }

    fun onCloseClick() {
        router.exit()
    }

    fun goBack() {
        router.exit()
    }
}
