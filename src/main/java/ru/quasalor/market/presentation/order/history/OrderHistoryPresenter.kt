/*
 * Shows the order history held in the injected OrderHistoryLocalObj once, when the first view
 * attaches, and closes the screen through the router.
 */
package ru.quasalor.market.presentation.order.history

import javax.inject.Inject
import moxy.InjectViewState
import ru.quasalor.market.entity.order.OrderHistoryLocal
import ru.quasalor.market.entity.order.OrderHistoryLocalObj
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import unnamed.OrderHistoryView2
import unnamed.Router2

@InjectViewState
class OrderHistoryPresenter @Inject constructor(
    private val history: OrderHistoryLocalObj,
    private val router: Router2,
    errorHandler: ErrorHandler
) : BasePresenter<OrderHistoryView2>() {

    /**
     * Reads history.items on every access, so the view gets whatever the shared object holds at
     * attach time.
     */
    private val items: List<OrderHistoryLocal>
        get() = history.items

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showHistory(items)
    }

    fun close() {
        router.exit()
    }

}
