/*
 * Confirms a password-recovery code and runs the countdown that gates resending it. The countdown
 * rereads timeLeftStamp, an end time in milliseconds, on every tick, so a resend that replaces the
 * stamp and restarts takes effect at once. startCountdown disposes any earlier timer first,
 * keeping one countdown at a time.
 */
package ru.quasalor.market.presentation.sign.recovery.confirm

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.di.PrimitiveWrapper
import ru.quasalor.market.model.interactor.SignInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import unnamed.RecoveryConfirmView
import unnamed.Router2
import unnamed.SchedulerProvider
import unnamed.SignInScreen

@InjectViewState
class SignRecoveryConfirmPresenter @Inject internal constructor(
    timeLeftStampWrapper: PrimitiveWrapper<@JvmSuppressWildcards Long>,
    private val signInteractor: SignInteractor,
    private val schedulers: SchedulerProvider,
    private val router: Router2,
    private val errorHandler: ErrorHandler,
) : BasePresenter<RecoveryConfirmView>() {

    private var timerDisposable: Disposable? = null

    /**
     * Copied once at construction; afterwards only a successful resend replaces it.
     */
    private var timeLeftStamp = timeLeftStampWrapper.value

    override fun onFirstViewAttach() {
        startCountdown()
    }

    fun confirmCode(code: String) {
        // The countdown is stopped before the request and restarted if confirmation
        // fails.
        addDisposable(signInteractor.finishPasswordRecovery(code)
            .doOnSubscribe { timerDisposable?.dispose() }
            .doOnSubscribe { viewState.setProgressVisible(true) }
            .doFinally { viewState.setProgressVisible(false) }
            .subscribe({ viewState.onCodeConfirmed() }) {
                // The timer was stopped on subscribe, so it is restarted against the unchanged
                // stamp and resumes, or re-enables resend at once if the time has passed.
                startCountdown()
                errorHandler.handleConfirmError(it, { viewState.showMessage(it) }) {
                    openSignIn()
                }
            }
        )
    }

    fun goBack() {
        router.newRootScreen(SignInScreen)
    }

    fun resendCode() {
        addDisposable(signInteractor.resendPasswordRecoveryCode()
            .doOnSubscribe { viewState.setResendProgressVisible(true) }
            .doFinally { viewState.setResendProgressVisible(false) }
            .subscribe({
                // The result becomes the new end stamp, compared with System.currentTimeMillis.
                timeLeftStamp = it
                startCountdown()
            }) {
                viewState.setResendEnabled(true)

                errorHandler.handleError(it) { viewState.showMessage(it) }
            }
        )
    }

    fun closeScreen() {
        router.goBack()
    }

    fun openSignIn() {
        router.newRootScreen(SignInScreen)
    }

    private fun startCountdown() {
        viewState.setResendEnabled(false)

        timerDisposable?.dispose()
        timerDisposable =
            Observable.interval(1, TimeUnit.SECONDS)
            // seconds left until the stored time stamp
            .map { (timeLeftStamp - System.currentTimeMillis()) / 1000 }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe {
                // Zero or below ends the countdown: resend is enabled and the timer disposes
                // itself.
                if (it > 0L) {
                    viewState.showTimeLeft(it)
                } else {
                    viewState.setResendEnabled(true)
                    timerDisposable?.dispose()
                }
            }
    }

}
