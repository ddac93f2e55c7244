/*
 * Starts an email change. submitEmail checks the address locally, then sends it through
 * AccountInteractor with the loading state on while the request runs. On success it routes to
 * EmailChangeData with the returned expiry timestamp and the email. back and close both just go
 * back.
 */
package ru.quasalor.market.presentation.profile.email.change

import javax.inject.Inject
import moxy.InjectViewState
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import unnamed.EmailChangeData
import unnamed.EmailChangeView
import unnamed.Router2
import unnamed.isValidEmail

@InjectViewState
class EmailChangePresenter @Inject constructor(
    private val accountInteractor: AccountInteractor,
    private val router: Router2,
    private val errorHandler: ErrorHandler,
) : BasePresenter<EmailChangeView>() {

    fun submitEmail(email: String) {
        // validateEmail returns true when the address is invalid, so an invalid email stops here
        // and no request is sent.
        if (validateEmail(email)) return

        accountInteractor.changeEmail(email)
            .doOnSubscribe { viewState.setLoading(true) }
            .doFinally { viewState.setLoading(false) }
            .subscribe(
                { expiryTimestamp -> router.navigateTo(EmailChangeData(expiryTimestamp, email)) },
                { error ->
                    errorHandler.handleError(error) {
                        viewState.showError(it)
                    }
                }
            )
            .connect()
    }

    fun back() {
        router.goBack()
    }

    fun close() {
        router.goBack()
    }

    private fun validateEmail(email: String): Boolean {
        val emailHasError = !email.isValidEmail()
        if (emailHasError) {
            // Only reached for an invalid address, so this always passes true.
            viewState.showEmailError(emailHasError)
            return true
        }
        return false
    }
}
