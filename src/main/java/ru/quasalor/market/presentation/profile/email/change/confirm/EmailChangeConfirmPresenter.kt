/*
 * Confirms an email change with a code and counts down until a new code may be requested. The
 * expiry timestamp comes from the injected wrapper and is replaced after each resend. A one-second
 * timer reads it, shows the seconds left and re-enables resending when time runs out. A confirm
 * attempt stops the timer, confirms the code and reloads the account. It finishes the chain on
 * success and restarts the timer on failure.
 */
package ru.quasalor.market.presentation.profile.email.change.confirm

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import moxy.InjectViewState
import ru.quasalor.market.di.PrimitiveWrapper
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import unnamed.EmailChangeConfirmView
import unnamed.Router2
import unnamed.SchedulerProvider

@InjectViewState
class EmailChangeConfirmPresenter @Inject constructor(
    timeLeftStampWrapper: PrimitiveWrapper<Long>,
    private val accountInteractor: AccountInteractor,
    private val schedulers: SchedulerProvider,
    private val router: Router2,
    private val errorHandler: ErrorHandler,
) : BasePresenter<EmailChangeConfirmView>() {

    private var timerDisposable: Disposable? = null
    /**
     * Epoch milliseconds, since the timer subtracts System.currentTimeMillis from it.
     */
    private var expiryTimestamp: Long = timeLeftStampWrapper.value

    override fun onFirstViewAttach() {
        restartTimer()
    }

    fun confirmCode(code: String) {
        accountInteractor.changeEmailConfirm(code)
            .andThen(accountInteractor.loadAccount())
            .doOnSubscribe { timerDisposable?.dispose() }
            .doOnSubscribe { viewState.setConfirmLoading(true) }
            .doFinally { viewState.setConfirmLoading(false) }
            .subscribe(
                {
                    router.finishChain()
                },
                { error ->
                    restartTimer()
                    // handleSignUpError gets one callback that shows a message and one that goes
                    // back.
                    errorHandler.handleSignUpError(error, { viewState.showError(it) }, { goBack() })
                }
            )
            .connect()
    }

    fun resendCode() {
        accountInteractor.changeEmailResend()
            .doOnSubscribe { viewState.setResendLoading(true) }
            .doFinally { viewState.setResendLoading(false) }
            .subscribe(
                { newExpiryTimestamp ->
                    expiryTimestamp = newExpiryTimestamp
                    restartTimer()
                },
                { error ->
                    viewState.setResendEnabled(true)
                    errorHandler.handleError(error) {
                        viewState.showError(it)
                    }
                }
            )
            .connect()
    }

    fun goToNextStep() {
        router.finishChain()
    }

    fun goBack() {
        router.goBack()
    }

    private fun restartTimer() {
        // Resend stays off until the countdown reaches zero.
        viewState.setResendEnabled(false)
        timerDisposable?.dispose()
        // Every second, show the seconds left until the expiry time; when it runs out, allow resending
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .map { (expiryTimestamp - System.currentTimeMillis()) / 1000 }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe { seconds ->
                if (seconds > 0L)
                    viewState.showTimeLeft(seconds)
                else {
                    viewState.setResendEnabled(true)
                    // Ends the timer at the first non-positive value, so the view is not updated
                    // every second after that.
                    timerDisposable?.dispose()
                }
            }
    }
}
