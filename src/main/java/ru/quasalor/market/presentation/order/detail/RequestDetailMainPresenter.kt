/*
 * Shows one order: builds a flat list of history rows from the order's fact orders, then fetches
 * the order again from the server and redraws the screen only when the server copy differs. The
 * init block builds the history, starts the fetch and subscribes to contract changes, in that
 * order. historyItems is state shared by showOrder, which uses it to decide whether history is
 * available, and openHistoryScreen, which passes it to the history screen. A later change of the
 * current contract closes the screen through the router.
 */
package ru.quasalor.market.presentation.order.detail

import moxy.InjectViewState
import ru.quasalor.market.entity.order.Order
import ru.quasalor.market.entity.order.OrderHistoryLocal
import ru.quasalor.market.entity.order.OrderHistoryLocalObj
import ru.quasalor.market.entity.order.OrderHistoryLocalType
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import unnamed.OrderHistoryScreen
import unnamed.RequestDetailMainView
import unnamed.Router2
import javax.inject.Inject

@InjectViewState
class RequestDetailMainPresenter @Inject constructor(
        private val order: Order,
        private val router: Router2,
        private val orderInteractor: OrderInteractor,
        private val accountInteractor: AccountInteractor,
        private val errorHandler: ErrorHandler
) : BasePresenter<RequestDetailMainView>() {

    /**
     * Rows are grouped per fact order: one HEADER row followed by that fact order's HISTORY rows.
     * For example, fact order 5 with two history entries gives HEADER(5), HISTORY, HISTORY. Fact
     * orders with empty history add no rows.
     */
    private val historyItems = mutableListOf<OrderHistoryLocal>()

    init {
        historyItems.clear()
        order.factOrders.forEach { order ->
            if (order.history.isNotEmpty()) {
                historyItems.add(OrderHistoryLocal(order.number, type = OrderHistoryLocalType.HEADER))
                historyItems.addAll(order.history.map { OrderHistoryLocal(order.number, it.changes, it.date, OrderHistoryLocalType.HISTORY) })
            }
        }
        loadOrder()
        subscribeToAccount()
    }

    fun showOrder(order: Order) {
        // The second argument is true only if at least one fact order had history when the list
        // was last built.
        viewState.showOrderInfo(order, historyItems.isNotEmpty())
        if (order.factOrders.isEmpty())
            viewState.showWithoutFactOrders(order)
        else
            viewState.showWithFactOrders(order)
    }

    fun goBack() {
        router.exit()
    }

    fun loadOrder() {
        val disposable = orderInteractor.getOrder(order.id)
                .doOnSubscribe { viewState.showProgress(true) }
                .doFinally { viewState.showProgress(false) }
                .subscribe({
                    // A null response or an empty items list leaves the screen as it is. Only the
                    // first item is used, and it is compared with the injected order by equality.
                    if (it?.items?.isNotEmpty() == true && it.items!![0] != order) {
                        // заказ с сервера отличается от переданного - обновить историю и экран
                        rebuildHistory(it.items!![0])
                        // The history is rebuilt before showOrder so that its history flag
                        // reflects the new order.
                        showOrder(it.items!![0])
                    }
                }, {
                    errorHandler.handleError(it)
                })
        addDisposable(disposable)
    }

    private fun rebuildHistory(order: Order) {
        // Clearing first keeps rows from the previous order out of the list; without it, history
        // would be duplicated.
        historyItems.clear()
        order.factOrders.forEach { order ->
            if (order.history.isNotEmpty()) {
                historyItems.add(OrderHistoryLocal(order.number, type = OrderHistoryLocalType.HEADER))
                historyItems.addAll(order.history.map { OrderHistoryLocal(order.number, it.changes, it.date, OrderHistoryLocalType.HISTORY) })
            }
        }
    }

    /**
     * Закрыть экран при смене текущего договора
     */
    private fun subscribeToAccount() {
        // The first emitted value is skipped, so only values emitted after it close the screen.
        val disposable = accountInteractor.observeCurrentContract()
                .skip(1)
                .subscribe {
                    router.exit()
                }
        addDisposable(disposable)
    }

    fun openHistoryScreen() {
        router.navigateTo(OrderHistoryScreen(OrderHistoryLocalObj(historyItems)))
    }
}
