/*
 * Loads transactions page by page through a Paginator.Store. The store renders its state through
 * the view and asks for pages with LoadPage side effects, and loadPage answers each one with a
 * NewPage or PageError action. Requests carry the id of the last transaction received and the
 * current sort, not the page number. refresh and sortBy reset that cursor and restart the store.
 */
package ru.quasalor.market.presentation.order.transactions

import io.reactivex.disposables.Disposable
import javax.inject.Inject
import moxy.InjectViewState
import ru.quasalor.market.entity.LsrSort
import ru.quasalor.market.entity.SortConditionType
import ru.quasalor.market.entity.SortDirectionType
import ru.quasalor.market.entity.order.Transaction
import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import ru.quasalor.market.presentation._global.Paginator
import unnamed.Router
import unnamed.TransactionsView

@InjectViewState
class TransactionsPresenter @Inject constructor(
    private val router: Router,
    private val errorHandler: ErrorHandler,
    private val paginator: Paginator.Store<Transaction>,
    private val orderInteractor: OrderInteractor
) : BasePresenter<TransactionsView>() {

    /**
     * Cursor for the next request: the id of the last transaction received so far, or null to
     * fetch from the start.
     */
    private var lastId: String? = null
    private var lastPage = false
    /**
     * Kept so refresh can dispose a request still in flight, so that a stale page is not appended
     * to the cleared list.
     */
    private var pageRequest: Disposable? = null
    private val transactions = mutableListOf<Transaction>()

    private var sort = LsrSort(SortConditionType.DATE.name, SortDirectionType.DESC.name)

    init {
        paginator.render = {
            viewState.renderPaginatorState(it)
        }
        paginator.sideEffects.subscribe { effect ->
            when (effect) {
                is Paginator.SideEffect.LoadPage -> loadPage(effect.currentPage)
                is Paginator.SideEffect.ErrorEvent -> errorHandler.handleError(effect.error, viewState::showMessage)
            }
        }.connect()
        refresh()
    }

    fun refresh() {
        transactions.clear()
        lastId = null
        lastPage = false
        pageRequest?.dispose()
        paginator.proceed(Paginator.Action.Restart)
    }

    fun retry() {
        paginator.proceed(Paginator.Action.Refresh)
    }

    fun goBack() {
        router.exit()
    }

    fun sortBy(
        type: SortConditionType,
        direction: SortDirectionType
    ) {
        sort = LsrSort(type.name, direction.name)
        // The cursor belongs to the old ordering, so a new sort starts over from the first page.
        refresh()
    }

    private fun loadPage(page: Int) {
        // After the server reports the last page, the store gets an empty page and the interactor
        // is not called.
        if (lastPage) {
            paginator.proceed(Paginator.Action.NewPage(page, emptyList<Transaction>()))
            return
        }
        orderInteractor
            .getTransactions(
                id = lastId,
                sort = sort
            )
            .subscribe(
                { data ->
                    lastPage = data.isLastPage
                    val items = data.items ?: mutableListOf()
                    transactions += items
                    // Taken from the whole accumulated list. If the list ends with id A and the
                    // next page is empty, lastId stays A.
                    lastId = transactions.lastOrNull()?.id
                    paginator.proceed(Paginator.Action.NewPage(page, items))
                },
                { error ->
                    errorHandler.handleError(error)
                    paginator.proceed(Paginator.Action.PageError(error))
                }
            )
            .also { pageRequest = it }
            .connect()
    }
}
