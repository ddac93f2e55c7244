/*
 * Sends a rating and text for the request id the presenter was built with. Progress shows while
 * the call runs. On success the view is told the rating was sent; on failure ErrorHandler's
 * message is shown.
 */
package ru.quasalor.market.presentation.rate

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.RateView
import unnamed.Router

@InjectViewState
class RatePresenter @Inject constructor(
    private val requestId: String,
    private val router: Router,
    private val orderInteractor: OrderInteractor,
    private val errorHandler: ErrorHandler,
): BasePresenter<RateView>() {
    fun goBack() {
        router.exit()
    }

    fun sendRate(rating: Float, text: String) {
        // toInt() drops the fraction, so a rating of 3.5 is sent as 3.
        orderInteractor.sendRate(requestId, text, rating.toInt())
            .doOnSubscribe {
                viewState.showProgress(true)
            }
            .doFinally {
                viewState.showProgress(false)
            }
            .subscribe(
                {
                    viewState.onRateSended()
                },
                {
                    errorHandler.handleError(it) { messageText ->
                        viewState.showMessage(messageText)
                    }
                }
            ).connect()
    }
}
