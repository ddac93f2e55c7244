/*
 * Lets a user set a new password for the given phone. resetPassword validates the two entries
 * locally, then asks SignInteractor to start password recovery and, on success, opens the
 * code-entry screen with the returned id and the phone. Request errors pass through ErrorHandler
 * and appear as a view message.
 */
package ru.quasalor.market.presentation.sign.recovery.password

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.model.interactor.SignInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.RecoveryCodeScreen
import unnamed.Router2
import unnamed.StatusView
import unnamed.isValidPassword

@InjectViewState
class SignRecoveryPasswordPresenter @Inject constructor(
    private val phone: String,
    private val signInteractor: SignInteractor,
    private val router: Router2,
    private val errorHandler: ErrorHandler
) : BasePresenter<StatusView>() {

    fun resetPassword(password: String, passwordConfirm: String) {
        // Stops before any request when validation fails, so the view keeps its field errors and
        // no progress indicator appears.
        if (validatePasswords(password, passwordConfirm)) return

        signInteractor
            .startPasswordRecovery(phone, password)
            .doOnSubscribe { viewState.showSetPasswordProgress(true) }
            .doFinally { viewState.showSetPasswordProgress(false) }
            .subscribe({ id ->
                router.navigateTo(RecoveryCodeScreen(id, phone))
            }, {
                errorHandler.handleError(it) { errorText ->
                    viewState.showMessage(errorText)
                }
            })
            .connect()
    }

    fun goBack() = router.goBack()

    /**
     * Has the same effect as goBack.
     */
    fun close() = router.goBack()

    // Returns true when any field is invalid; the errors are shown on the view.
    private fun validatePasswords(
        password: String,
        passwordConfirm: String
    ): Boolean {
        val passwordInvalid = !password.isValidPassword()
        // Exact string comparison, so a confirmation that differs only in case or in surrounding
        // spaces counts as a mismatch.
        val passwordConfirmInvalid = password != passwordConfirm
        if (passwordInvalid || passwordConfirmInvalid) {
            viewState.showFieldsHasError(passwordInvalid, passwordConfirmInvalid)
            return true
        }
        return false
    }
}
