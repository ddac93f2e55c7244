/*
 * Opens a payment page in the view. When the first view attaches, the injected url is passed to
 * loadUrl, and goBack hands navigation back to Router2.
 */
package ru.quasalor.market.presentation.order.payment

import javax.inject.Inject
import moxy.InjectViewState
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import unnamed.PaymentView
import unnamed.Router2

@InjectViewState
class PaymentPresenter @Inject constructor(
    private val url: String,
    private val router: Router2,
    errorHandler: ErrorHandler
) : BasePresenter<PaymentView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Runs only on the first attach, not each time a view reattaches.
        viewState.loadUrl(url)
    }

    fun goBack() {
        router.goBack()
    }
}
