/*
 * Drives the sign-in screen by checking the typed login and password, then signing in and loading
 * the account and its contracts before moving on to region selection. Each step of that chain
 * starts only after the previous one completes, and the progress indicator stays up for the whole
 * chain. Sign-up and recovery are plain navigation.
 */
package ru.quasalor.market.presentation.sign.`in`

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.CommonInteractor
import ru.quasalor.market.model.interactor.SignInteractor
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.ProgressView2
import unnamed.RegionScreen
import unnamed.RegionScreen.RegionFlowMode
import unnamed.Router2
import unnamed.SignRecoveryFlow
import unnamed.SignUpScreen

@InjectViewState
class SignInPresenter @Inject internal constructor(
    private val signInteractor: SignInteractor,
    private val commonInteractor: CommonInteractor,
    private val accountInteractor: AccountInteractor,
    private val router: Router2,
    private val resourceManager: ResourceManager,
    private val errorHandler: ErrorHandler
) : BasePresenter<ProgressView2>() {

    /**
     * Content visibility is decided once, when the first view attaches, from the isRussia flag.
     */
    override fun onFirstViewAttach() = viewState.setContentVisible(commonInteractor.isRussia)

    fun signIn(login: String, password: String) {
        // Order matters: both-empty is tested first, so two empty fields give the combined
        // message; login "" with password "x" falls to the second branch.
        when {
            login.isEmpty() && password.isEmpty() -> viewState.showMessage(resourceManager.getMessage("sign_in_error_enter_login_and_password"))
            login.isEmpty() -> viewState.showMessage(resourceManager.getMessage("sign_in_error_enter_login"))
            password.isEmpty() -> viewState.showMessage(resourceManager.getMessage("sign_in_error_enter_password"))

            else -> addDisposable(signInteractor.signIn(login, password)
                .flatMapCompletable { accountInteractor.loadAccount().andThen(accountInteractor.loadContracts()) }
                .doOnSubscribe { viewState.setProgressVisible(true) }
                .doFinally { viewState.setProgressVisible(false) }
                .subscribe({
                    // Reached only after both the account and contracts loads complete.
                    router.navigateTo(RegionScreen(region = accountInteractor.account.region, type = RegionFlowMode.SIGN_IN))
                }, {
                    // Errors from any step of the chain, whether sign-in, account or contracts,
                    // end up here.
                    errorHandler.handleLoginError(it) { viewState.showMessage(it) }
                })
            )
        }
    }

    fun openSignUp() = router.navigateTo(SignUpScreen)

    fun openRecovery() = router.navigateTo(SignRecoveryFlow)

}
