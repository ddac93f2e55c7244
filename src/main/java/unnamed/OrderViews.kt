/*
 * Moxy view contracts for the orders area: presenters call these methods, and the matching view
 * states record them for views attached later.
 */
package unnamed

import android.view.View
import moxy.MvpView
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.entity.account.LsrAccountValue
import ru.quasalor.market.entity.common.Contact
import ru.quasalor.market.entity.common.Region
import ru.quasalor.market.entity.order.FactOrder
import ru.quasalor.market.entity.order.Order
import ru.quasalor.market.entity.order.OrderFile
import ru.quasalor.market.entity.order.OrderHistoryLocal
import ru.quasalor.market.presentation._global.Paginator

/** The views of the orders area; each view state in this package names the strategies. */
interface OrderMainView : MvpView {
    fun showMessage(message: String)
    /**
     * The star projection accepts a paginator state of any item type.
     */
    fun renderPaginatorState(state: Paginator.State<*>)
    fun showSelectedFilter(isFilter: Boolean)
    fun showTransactions()
    fun hideTransactions()
}

interface TransactionsView : MvpView {
    /**
     * Same paginator contract as OrderMainView, without the filter or transaction controls.
     */
    fun renderPaginatorState(state: Paginator.State<*>)
    fun showMessage(message: String)
}

interface OrderFilterView : MvpView {
    fun showProgress(isVisible: Boolean)
    fun showMessage(message: String)
    /**
     * OrderFilterViewState replays every selectAccount and check call in order, and keeps only the
     * latest account-filter visibility.
     */
    fun selectAccount(accountId: String)
    fun showAccounts(accounts: List<LsrAccountValue>)
    fun showOwnApplications()
    fun hideAccountFilter()
    fun showAccountFilter()
    fun setCancelledChecked()
    fun setCompletedChecked()
    fun setCreatedChecked()
    fun setProcessingChecked()
}

interface RequestDetailMainView : MvpView {
    fun showProgress(isVisible: Boolean)
    /**
     * hasHistory comes with the order in the same call, so the two always arrive together.
     */
    fun showOrderInfo(order: Order, hasHistory: Boolean)
    fun showWithFactOrders(order: Order)
    /**
     * showWithFactOrders and showWithoutFactOrders take the same Order; the caller picks which one
     * to call.
     */
    fun showWithoutFactOrders(order: Order)
}

interface RequestDetailsView : MvpView {
    fun showMessage(message: String)
    fun showOrder(order: Order)
    fun showRegionSpecifications(region: Region)
    fun showContractSpecifications(contract: Contract)
    fun showProgress(isVisible: Boolean)
    fun showFiles(files: List<OrderFile>)
    fun showDownloadProgress(view: View)
    fun hideDownloadProgress(view: View)
}

interface OrdersView : MvpView {
    fun showMessage(message: String)
    /**
     * Takes fact orders, not Order, unlike the detail views.
     */
    fun showOrders(orders: List<FactOrder>)
    fun showProgress(isVisible: Boolean)
}

interface OrderHistoryView2 : MvpView {
    fun showHistory(items: List<OrderHistoryLocal>)
}

interface RateView : MvpView {
    fun showMessage(message: String)
    fun showProgress(show: Boolean)
    fun onRateSended()
}

interface SupportView : MvpView {
    fun showMessage(message: String)
    fun showProgress(progress: Boolean)
    fun showContacts(contacts: List<Contact>)
    fun onQuestionSended()
    fun showAccountEmail(email: String)
}
