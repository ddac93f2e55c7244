/*
 * Runs the splash screen. It loads global settings, then routes to the main screen when a session
 * exists or to sign-in otherwise. A failed load shows the retry control and a message, and
 * retryLoad repeats the same load.
 */
package ru.quasalor.market.presentation.splash

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.model.interactor.CommonInteractor
import ru.quasalor.market.model.interactor.SessionInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.Router
import unnamed.MainScreen
import unnamed.SplashView
import unnamed.SignInScreen

@InjectViewState
class SplashPresenter @Inject constructor(
    private val sessionInteractor: SessionInteractor,
    private val commonInteractor: CommonInteractor,
    private val router: Router,
    private val errorHandler: ErrorHandler
) : BasePresenter<SplashView>() {
    override fun onFirstViewAttach() {
        loadInitialData()
    }

    fun retryLoad() {
        loadInitialData()
    }

    fun loadInitialData() {
        commonInteractor.loadGlobalSettings()
            .doOnSubscribe { viewState.showRetry(false) }
            .doOnSubscribe { viewState.showProgress(true) }
            .doFinally { viewState.showProgress(false) }
            .subscribe({
                // The login check runs only after the settings load succeeds.
                if (sessionInteractor.isLoggedIn()) {
                    navigateToMain()
                } else {
                    navigateToSignIn()
                }
            }, {
                viewState.showRetry(true)
                // The handler is given a callback that shows the resulting message.
                errorHandler.handleError(it, { viewState.showMessage(it) })
            }).connect()
    }

    fun navigateToSignIn() {
        router.newRootScreen(SignInScreen)
    }

    fun navigateToMain() {
        router.newRootScreen(MainScreen())
    }
}
