/*
 * Runs the order filter screen. On first attach it either hides the account choice for a stub
 * contract or loads the accounts, and then restores the filter stored in OrderInteractor into the
 * view. The loaded accounts are kept in accounts, which showAccounts, applyFilters and showFilter
 * all read, so account lookups only find something once loading has succeeded. applyFilters and
 * resetFilters write a new OrderFilter, or null, back to OrderInteractor and then leave through
 * the router.
 */
package ru.quasalor.market.presentation.order.filter

import javax.inject.Inject
import moxy.InjectViewState
import ru.quasalor.market.entity.account.LsrAccountValue
import ru.quasalor.market.entity.order.OrderFilter
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import unnamed.FlowRouter
import unnamed.OrderFilterView

@InjectViewState
class OrderFilterPresenter @Inject constructor(
    private val accountInteractor: AccountInteractor,
    private val orderInteractor: OrderInteractor,
    private val errorHandler: ErrorHandler,
    private val router: FlowRouter
) : BasePresenter<OrderFilterView>() {


    /**
     * This list is filled only by a successful loadAccounts. It stays empty for stub contracts, so
     * account lookups there find nothing.
     */
    val accounts: MutableList<LsrAccountValue> = mutableListOf()

    override fun onFirstViewAttach() {
        if (accountInteractor.getCurrentContract().isStub) {
            viewState.hideAccountFilter()
            orderInteractor.getOrderFilter()?.let(::showFilter)
        } else {
            val disposable = accountInteractor.loadAccounts()
                .doOnSubscribe { viewState.showProgress(true) }
                .doFinally { viewState.showProgress(false) }
                .subscribe(
                    {
                        // The list is cleared before refilling so that a repeated emission does
                        // not duplicate entries. If items is null the list stays empty, and
                        // neither the account filter nor the stored filter is shown.
                        accounts.clear()
                        it.items?.let { lsrAccountValues ->
                            accounts.addAll(lsrAccountValues)
                            viewState.showAccountFilter()
                            // The stored filter is restored only after the accounts are in place,
                            // because showFilter matches its account id against this list.
                            orderInteractor.getOrderFilter()?.let(::showFilter)
                        }
                    },
                    {
                        errorHandler.handleError(it) { message ->
                            viewState.showMessage(message)
                        }
                    }
                )
            addDisposable(disposable)
        }
    }

    fun close() {
        router.exit()
    }

    fun showAccounts() {
        // The logged-in user's own account is left out of the choices. A stored id that matches no
        // other account is handled by showOwnApplications in showFilter.
        viewState.showAccounts(accounts.filter { !it.isLoggedUser })
    }

    fun applyFilters(
        accountId: String?,
        checkedCancelled: Boolean,
        checkedCompleted: Boolean,
        checkedCreated: Boolean,
        checkedProcessing: Boolean
    ) {
        // Without an explicit choice the logged-in user's own account is used
        val selectedAccountId = if (accountId.isNullOrBlank()) {
            // If no account is loaded, as with a stub contract, this stays null and the filter
            // carries no account.
            accounts.find { it.isLoggedUser }?.id
        }else accountId
        // Statuses are added in a fixed order. For example, cancelled and processing checked gives
        // ["cancelled", "processing"], and nothing checked gives an empty list.
        val statusList = mutableListOf<String>().apply {
            if (checkedCancelled) {
                add("cancelled")
            }
            if (checkedCompleted) {
                add("completed")
            }
            if (checkedCreated) {
                add("created")
            }
            if (checkedProcessing) {
                add("processing")
            }
        }
        orderInteractor.setOrderFilter(OrderFilter(selectedAccountId, statusList))
        router.exit()
    }

    fun resetFilters() {
        // Null clears the stored filter. OrderMainPresenter listens for filter changes through
        // OrderInteractor in observeFilterChanges.
        orderInteractor.setOrderFilter(null)
        router.exit()
    }

    fun showFilter(orderFilter: OrderFilter) {
        // An id that matches a non-logged account shows the list and selects that account. Any
        // other id, including the user's own, shows own applications, and a null account changes
        // nothing.
        orderFilter.account?.let { checkedAccountId ->
            accounts.filter { !it.isLoggedUser }.find { it.id == checkedAccountId }?.let { account ->
                showAccounts()
                viewState.selectAccount(account.id)
            } ?: viewState.showOwnApplications()
        }
        // Each known status ticks its checkbox and unknown strings are ignored. Boxes are only set
        // here, never cleared.
        orderFilter.statusList.forEach { rawStatus ->
            when (rawStatus) {
                "cancelled" -> viewState.setCancelledChecked()
                "completed" -> viewState.setCompletedChecked()
                "created" -> viewState.setCreatedChecked()
                "processing" -> viewState.setProcessingChecked()
                else -> Unit
            }
        }
    }

}
