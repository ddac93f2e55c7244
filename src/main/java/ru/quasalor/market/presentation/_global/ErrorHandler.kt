/*
 * Turns throwables from network calls into user-facing text or a session-expired signal. Each
 * handler logs with Timber, then matches on the error type. A ServerError 401 or a
 * TokenInvalidError pushes true into unauthorizedRelay; other cases hand text to the caller's
 * listener, taken from the error details or from userMessage with the ResourceManager. The login,
 * sign-up and confirm variants handle certain codes themselves and delegate the rest to
 * handleError. The relay, subscribed in init, ends in onAuthRetry on the UI scheduler.
 */
package ru.quasalor.market.presentation._global

import android.annotation.SuppressLint

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import ru.quasalor.market.model.data.server.ServerError
import ru.quasalor.market.model.data.server.TokenInvalidError
import ru.quasalor.market.model.system.ResourceManager

import unnamed.ApiError
import timber.log.Timber
import com.jakewharton.rxrelay2.PublishRelay
import unnamed.Router
import unnamed.SchedulerProvider
import unnamed.userMessage

class ErrorHandler @Inject constructor(
    router: Router,
    private val resourceManager: ResourceManager,
    private val schedulers: SchedulerProvider
) {
    // Emits whenever the server reports the session as unauthorized
    val unauthorizedRelay: PublishRelay<Boolean> = PublishRelay.create<Boolean>()

    /**
     * Subscribing at construction means a 401 reported by any handler is observed from the start.
     */
    init {
        subscribeToUnauthorized()
    }

    /**
     * The default listener drops messages, so callers that need only the unauthorized signal can
     * omit it. For ApiError, only codes 400 and 500 consult the details; any other code uses
     * userMessage(resourceManager) directly.
     */
    fun handleError(error: Throwable, messageListener: (String) -> Unit = { }) {
        Timber.e(error)

        when (error) {
            is ServerError -> when (error.errorCode) {
                401 -> unauthorizedRelay.accept(true)
                else -> messageListener(error.userMessage(resourceManager))
            }

            is ApiError -> when (error.details.errorCode) {
                // The elvis chain checks only for null, so an empty userMessage from the server is
                // passed on as is.
                400 -> messageListener(
                    error.details.userMessage
                        ?: error.details.errorMessage
                        ?: error.userMessage(resourceManager)
                )

                500 -> messageListener(
                    error.details.userMessage
                        ?: error.details.errorMessage
                        ?: error.userMessage(resourceManager)
                )

                else -> messageListener(error.userMessage(resourceManager))
            }

            is TokenInvalidError -> unauthorizedRelay.accept(true)

            else -> messageListener(error.userMessage(resourceManager))
        }
    }

    /**
     * For 400 a blank userMessage maps to the bundled wrong-credentials text; other ApiError codes
     * fall back to errorMessage, then the locally resolved text, when userMessage is null.
     */
    fun handleLoginError(error: Throwable, messageListener: (String) -> Unit) {
        Timber.e(error)

        when (error) {
            is ApiError -> when (error.details.errorCode) {
                // Unlike the elvis chains, isNullOrBlank also treats an empty or whitespace
                // userMessage as missing; the else branch runs only when it is non-null, which the
                // !! relies on.
                400 -> if (error.details.userMessage.isNullOrBlank())
                    messageListener(resourceManager.getMessage("sign_in_error_incorrect_login_or_password"))
                else
                    messageListener(error.details.userMessage!!)

                else -> messageListener(
                    error.details.userMessage
                        ?: error.details.errorMessage
                        ?: error.userMessage(resourceManager)
                )
            }

            else -> handleError(error, messageListener)
        }
    }

    /**
     * Every ApiError takes its text from details regardless of code, and blank counts as missing
     * at each step: userMessage, then errorMessage, then the local text.
     */
    fun handleGenericError(error: Throwable, messageListener: (String) -> Unit) {
        Timber.e(error)

        when (error) {
            is ApiError -> if (error.details.userMessage.isNullOrBlank())
                if (error.details.errorMessage.isNullOrBlank())
                    messageListener(error.userMessage(resourceManager))
                else
                    messageListener(error.details.errorMessage)
            else
                messageListener(error.details.userMessage!!)

            is ServerError -> when (error.errorCode) {
                401 -> unauthorizedRelay.accept(true)
                else -> messageListener(error.userMessage(resourceManager))
            }

            is TokenInvalidError -> unauthorizedRelay.accept(true)

            else -> messageListener(error.userMessage(resourceManager))
        }
    }

    /**
     * For 419 the message is shown before actionOnManyTry runs; other codes and types go to
     * handleError.
     */
    fun handleSignUpError(
        error: Throwable,
        messageListener: (String) -> Unit,
        actionOnManyTry: () -> Unit
    ) {
        Timber.e(error)

        when (error) {
            is ServerError -> when (error.errorCode) {
                419 -> {
                    messageListener(resourceManager.getMessage("sign_up_confirm_many_try"))
                    actionOnManyTry()
                }
                else -> handleError(error, messageListener)
            }
            else -> handleError(error, messageListener)
        }
    }

    /**
     * Sign-up handling plus an ApiError 409 case that uses the details chain; other ApiError codes
     * go to handleError.
     */
    fun handleConfirmError(
        error: Throwable,
        messageListener: (String) -> Unit,
        actionOnManyTry: () -> Unit
    ) {
        Timber.e(error)

        when (error) {
            is ServerError -> when (error.errorCode) {
                419 -> {
                    messageListener(resourceManager.getMessage("sign_up_confirm_many_try"))
                    actionOnManyTry()
                }
                else -> handleError(error, messageListener)
            }

            is ApiError -> when (error.details.errorCode) {
                409 -> messageListener(
                    error.details.userMessage
                        ?: error.details.errorMessage
                        ?: error.userMessage(resourceManager)
                )
                else -> handleError(error, messageListener)
            }
            else -> handleError(error, messageListener)
        }
    }

    /**
     * throttleFirst keeps the first signal in each 50 ms window. For example, signals at 0, 20 and
     * 60 ms give two onAuthRetry calls, at 0 and 60 ms. The subscription is never disposed.
     */
    @SuppressLint("CheckResult")
    private fun subscribeToUnauthorized() {
        unauthorizedRelay
            .throttleFirst(50, TimeUnit.MILLISECONDS)
            .observeOn(schedulers.ui())
            .subscribe {
                onAuthRetry()
            }
    }

    fun onAuthRetry() {
    }
}
