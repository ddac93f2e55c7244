/*
 * Drives the sign-up confirmation screen. It submits the entered code, resends the code on
 * request, and counts down the seconds until a resend is allowed. The countdown reads
 * timeLeftStamp, an epoch-millisecond time that starts from the injected wrapper and is replaced
 * by each successful resend. Only one countdown runs at a time, and it is held in
 * timerSubscription.
 */
package ru.quasalor.market.presentation.sign.up.confirm

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.di.PrimitiveWrapper
import ru.quasalor.market.model.interactor.SignInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import unnamed.SchedulerProvider
import unnamed.Router2
import unnamed.SignUpConfirmView
import unnamed.MainScreen

@InjectViewState
class SignUpConfirmPresenter @Inject constructor(
    timeLeftStampWrapper: PrimitiveWrapper<Long>,
    private val signInteractor: SignInteractor,
    private val schedulers: SchedulerProvider,
    private val router: Router2,
    private val errorHandler: ErrorHandler
) :
    BasePresenter<SignUpConfirmView>() {
    private var timerSubscription: Disposable? = null
    private var timeLeftStamp: Long = timeLeftStampWrapper.value

    override fun onFirstViewAttach() {
        startTimer()
    }

    fun confirmSignUp(code: String) {
        signInteractor.finishSignUp(code)
            .doOnSubscribe {
                // Stops the countdown so its ticks cannot reveal the resend control while the code
                // is being checked.
                timerSubscription?.dispose()
            }
            .doOnSubscribe { viewState.showConfirmProgress(true) }
            .doFinally { viewState.showConfirmProgress(false) }
            .subscribe({
                router.newRootScreen(MainScreen())
            }, {
                // The first callback shows the message and restarts the countdown, and the second
                // leaves the screen.
                errorHandler.handleConfirmError(it, { viewState.showMessage(it); startTimer() }, { navigateBack() })
            }).connect()
    }

    fun resendCode() {
        signInteractor.resendSignUpCode()
            .doOnSubscribe { viewState.showResendProgress(true) }
            .doFinally { viewState.showResendProgress(false) }
            .subscribe({
                // The emitted value is the new epoch-millisecond time when resending opens again.
                timeLeftStamp = it
                startTimer()
            }, {
                // Shows the resend control again so the user can retry after a failed request.
                viewState.showResendCode(true)
                errorHandler.handleError(it, { viewState.showMessage(it) })
            }).connect()
    }

    fun navigateToMainScreen() {
        router.navigateTo(MainScreen())
    }

    fun navigateBack() {
        router.exit()
    }

    private fun startTimer() {
        viewState.showResendCode(false)
        // Disposing the previous countdown first keeps at most one interval ticking.
        timerSubscription?.dispose()
        // Ticks every second with the seconds left until the code may be resent
        timerSubscription = Observable.interval(1, TimeUnit.SECONDS)
            .map { ((timeLeftStamp - System.currentTimeMillis()) / 1000L) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe {
                // Seconds are truncated. With 30,500 ms left the view shows 30. Anything under
                // 1,000 ms already gives 0, which reveals the resend control and stops the ticks.
                when {
                    it <= 0L -> {
                        viewState.showResendCode(true)
                        timerSubscription?.dispose()
                    }
                    else -> viewState.showTtl(it)
                }
            }
    }
}
