/*
 * Presents a paged, sortable and filterable order list. Paginator.Store drives paging: its
 * LoadPage side effects call loadOrders, which fetches orders after lastOrderId with the current
 * sort and reports each page back as NewPage or PageError. Changing the sort, a later filter
 * change seen through OrderInteractor, or a direct reset call clears the cursor and restarts
 * paging. A contract change clears the filter and shows or hides the transactions section. All
 * setup runs in init, so the subscriptions start as soon as the presenter is created.
 */
package ru.quasalor.market.presentation.order.main

import io.reactivex.disposables.Disposable
import javax.inject.Inject
import moxy.InjectViewState
import ru.quasalor.market.entity.LsrSort
import ru.quasalor.market.entity.SortConditionType
import ru.quasalor.market.entity.SortDirectionType
import ru.quasalor.market.entity.order.Order
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import ru.quasalor.market.presentation._global.Paginator
import unnamed.OrderDetailsScreen
import unnamed.OrderFilterFlow
import unnamed.OrderMainView
import unnamed.OrderSortScreen
import unnamed.Router2

@InjectViewState
class OrderMainPresenter @Inject constructor(
    private val accountInteractor: AccountInteractor,
    private val router: Router2,
    private val errorHandler: ErrorHandler,
    private val paginator: Paginator.Store<Order>,
    private val orderInteractor: OrderInteractor,
) : BasePresenter<OrderMainView>() {

    /**
     * Once this is true, further LoadPage requests are answered with an empty page and no
     * getOrders call, until reset.
     */
    private var lastPage = false
    private var pageRequest: Disposable? = null
    /**
     * This is the cursor passed to getOrders: the id of the last order received so far, or null
     * before the first page.
     */
    private var lastOrderId: String? = null
    private val orders = mutableListOf<Order>()

    /**
     * The default is DATE descending. setSort replaces it and restarts paging.
     */
    private var sort: LsrSort = LsrSort(SortConditionType.DATE.name, SortDirectionType.DESC.name)

    init {
        // Set before reset() at the end of init, so the first Restart state already reaches the
        // view.
        paginator.render = {
            viewState.renderPaginatorState(it)
        }
        val disposable = paginator.sideEffects.subscribe(
            {
                when (it) {
                    is Paginator.SideEffect.ErrorEvent -> errorHandler.handleError(it.error) { message ->
                        viewState.showMessage(message)
                    }
                    is Paginator.SideEffect.LoadPage -> {
                        loadOrders(it.currentPage)
                    }
                    else -> {}
                }
            }
        )
        addDisposable(disposable)

        observeContract()
        observeFilterChanges()
        // reset comes last so that the render callback and the side-effect subscription already
        // exist when Restart is processed.
        reset()
    }

    fun openOrder(order: Order) {
        router.navigateTo(
            OrderDetailsScreen(order)
        )
    }

    fun reset() {
        orders.clear()
        lastOrderId = null
        lastPage = false
        // Disposing the running request stops a late response for an old sort or filter from being
        // appended after the reset.
        pageRequest?.dispose()
        paginator.proceed(Paginator.Action.Restart)
    }

    fun loadMore() {
        paginator.proceed(Paginator.Action.Refresh)
    }

    fun close() {
        router.exit()
    }

    fun openFilter() {
        router.navigateTo(
            OrderFilterFlow
        )
    }

    fun setSort(type: SortConditionType, direction: SortDirectionType) {
        sort = LsrSort(type.name, direction.name)
        reset()
    }

    private fun observeFilterChanges() {
        // The value current at subscription is skipped; only later changes reload the list
        val disposable = orderInteractor.observeOrderFilter().skip(1).subscribe(
            {
                viewState.showSelectedFilter(it.value != null)
                reset()
            }
        )
        addDisposable(disposable)
    }

    private fun loadOrders(page: Int) {
        if (lastPage) {
            // Answers with an empty page instead of requesting beyond the last page.
            paginator.proceed(Paginator.Action.NewPage(page, emptyList<Order>()))
        } else {
            val disposable = orderInteractor.getOrders(lastOrderId, sort).subscribe(
                { response ->
                    lastPage = response.isLastPage
                    // A null item list counts as an empty page. lastOrderId then stays as before,
                    // since orders is unchanged.
                    val items = response.items ?: mutableListOf()
                    orders.addAll(items)
                    // The cursor is taken from the accumulated list, not from this page. For
                    // example, a first page ending with order 42 passes 42 as lastOrderId to the
                    // next getOrders call.
                    lastOrderId = orders.lastOrNull()?.id
                    paginator.proceed(Paginator.Action.NewPage(page, items))
                },
                {
                    errorHandler.handleError(it)
                    paginator.proceed(Paginator.Action.PageError(it))
                }
            )
            addDisposable(disposable)
            // Kept separately so that reset can cancel just this in-flight request.
            pageRequest = disposable
        }
    }

    private fun observeContract() {
        val disposable = accountInteractor.observeCurrentContract().subscribe(
            { contract ->
                orderInteractor.setOrderFilter(null)
                if (contract.isStub) {
                    viewState.showTransactions()
                }else {
                    viewState.hideTransactions()
                }
            }
        )
        addDisposable(disposable)
    }

    fun openSortOptions() {
        router.navigateTo(
            OrderSortScreen
        )
    }

}
