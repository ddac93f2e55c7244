/*
 * Drives the password recovery code screen: it submits the entered code, lets the user request a
 * new one, and counts down until resending is allowed. The countdown compares a resend-allowed
 * timestamp in epoch milliseconds with the current clock. That timestamp is injected at first and
 * replaced by each successful resend. Because startTimer always disposes the previous timer, at
 * most one countdown runs at a time. Confirming a code pauses the countdown, and a failed
 * confirmation restarts it from the same timestamp.
 */
package ru.quasalor.market.presentation.profile.recovery.confirm

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import moxy.InjectViewState
import ru.quasalor.market.di.PrimitiveWrapper
import ru.quasalor.market.model.interactor.SignInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import unnamed.ProfileRecoveryConfirmView
import unnamed.Router2
import unnamed.SchedulerProvider

@InjectViewState
class ProfileRecoveryConfirmPresenter @Inject constructor(
    timeLeftStampWrapper: PrimitiveWrapper<Long>,
    private val signInteractor: SignInteractor,
    private val schedulers: SchedulerProvider,
    private val router: Router2,
    private val errorHandler: ErrorHandler
) : BasePresenter<ProfileRecoveryConfirmView>() {

    private var timerDisposable: Disposable? = null
    /**
     * An absolute moment in milliseconds at which resending becomes available, not a duration.
     */
    private var timeLeftStamp: Long = timeLeftStampWrapper.value

    override fun onFirstViewAttach() {
        startTimer()
    }

    fun confirmRecoveryCode(code: String) {
        addDisposable(
            signInteractor.finishPasswordRecovery(code)
                .doOnSubscribe {
                    // Stops the countdown while the code is being checked. It is restarted only in
                    // the error branch.
                    timerDisposable?.dispose()
                }
                .doOnSubscribe { viewState.setCodeLoading(true) }
                .doFinally { viewState.setCodeLoading(false) }
                .subscribe(
                    {
                        viewState.onCodeConfirmed()
                    },
                    {
                        startTimer()
                        // The first callback shows the error text. The second leaves this screen
                        // through finish, for whichever errors the handler routes there.
                        errorHandler.handleConfirmError(it, {
                            viewState.showMessage(it)
                        }, {
                            finish()
                        })
                    }
                )
        )
    }

    fun resendCode() {
        addDisposable(
            signInteractor.resendPasswordRecoveryCode()
                .doOnSubscribe { viewState.setResendLoading(true) }
                .doFinally { viewState.setResendLoading(false) }
                .subscribe(
                    {
                        // The response is the new resend-allowed timestamp, so the countdown
                        // restarts from it.
                        timeLeftStamp = it
                        startTimer()
                    },
                    {
                        // A failed resend re-enables the button at once so the user can retry.
                        viewState.setResendEnabled(true)
                        errorHandler.handleError(it) { message ->
                            viewState.showMessage(message)
                        }
                    }
                )
        )
    }

    fun navigateBack() {
        router.finishChain()
    }

    fun navigateBackFromCode() {
        router.finishChain()
    }

    fun finish() {
        router.exit()
    }

    private fun startTimer() {
        // Resend stays disabled until the countdown reaches zero or below.
        viewState.setResendEnabled(false)
        timerDisposable?.dispose()
        // The first value arrives one second after subscribing. For example, a stamp 30,500 ms
        // ahead gives 29 on the first tick. Integer division truncates, so the last value shown is
        // 1, and the tick that yields 0 enables resend. Results are observed on the ui scheduler
        // before they reach the view.
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .map {
                // seconds left until the code can be resent
                (timeLeftStamp - System.currentTimeMillis()) / 1000
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe {
                // When no seconds remain, the countdown ends and resend is re-enabled.
                if (it > 0L) viewState.showTimeLeft(it)
                else {
                    viewState.setResendEnabled(true)
                    // Disposing from inside its own subscriber stops any further ticks.
                    timerDisposable?.dispose()
                }
            }
    }
}
