/*
 * Lists the fact orders of one order, opens the detail screen for a chosen fact order and starts
 * online payment for one. For payment, the progress indicator is shown and payment is requested
 * from the interactor. The response data is read as a map that should hold a "formUrl" entry. When
 * a URL is found, the payment screen opens with the given fragment; otherwise a failure message is
 * shown.
 */
package ru.quasalor.market.presentation.order.detail.orders

import androidx.fragment.app.Fragment
import moxy.InjectViewState
import ru.quasalor.market.entity.order.FactOrder
import ru.quasalor.market.entity.order.Order
import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import unnamed.OrderDetails
import unnamed.OrdersView
import unnamed.PaymentScreen
import unnamed.Router2
import javax.inject.Inject

@InjectViewState
class OrdersDetailsPresenter @Inject constructor(
        private val order: Order,
        private val orderInteractor: OrderInteractor,
        private val router: Router2,
        private val resourceManager: ResourceManager,
        private val errorHandler: ErrorHandler
) : BasePresenter<OrdersView>() {

    /**
     * Only the injected order's fact orders are shown; nothing is fetched from the server here.
     */
    override fun onFirstViewAttach() {
        viewState.showOrders(order.factOrders)
    }


    fun startPayment(factOrder: FactOrder, target: Fragment?) {
        viewState.showProgress(true)
        val disposable = orderInteractor.initPayment(factOrder)
                .subscribe({
                    viewState.showProgress(false)
                    // Data that is not a map, or a map without a "formUrl" entry, yields null and
                    // leads to the failure message below.
                    val formUrl = (it.data as? Map<*, *>)
                            ?.get("formUrl") as String?

                    if (formUrl.isNullOrEmpty()) {
                        viewState.showMessage(resourceManager.getMessage("requestDetails_payment_failure"))
                    } else {
                        router.navigateTo(PaymentScreen(formUrl, target))
                    }

                }, {
                    viewState.showProgress(false)
                    // The error handler passes a message text to this callback, which shows it to
                    // the user.
                    errorHandler.handleError(it) {
                        viewState.showMessage(it)
                    }
                })
        addDisposable(disposable)
    }

    fun openFactOrder(order: FactOrder) {
        // Only the fact order's id and number are passed on to the detail screen.
        router.navigateTo(OrderDetails(order.id, order.number))
    }

}
