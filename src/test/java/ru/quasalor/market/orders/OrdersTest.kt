/*
 * UI tests of the orders tab and the screens it opens, run on a tall screen so the request list's
 * rows can show at once. Each test launches signed in. `openOrders` waits until four request
 * numbers are visible, and `openRequest` then opens one of them. Screens are driven by clicking
 * visible texts, and popup menus are answered by calling their click listener through the
 * Robolectric shadow. Checks read visible texts, toasts, dialogs, shadows of views and the content
 * resolver's inserts.
 */
package ru.quasalor.market.orders

import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import ru.quasalor.market.AppTest
import ru.quasalor.market.R
import ru.quasalor.market.ui.order.detail.RequestDetailMainFragment
import ru.quasalor.market.ui.order.filter.OrderFilterFragment
import ru.quasalor.market.ui.order.history.OrderHistoryFragment
import ru.quasalor.market.ui.order.main.OrderMainFragment
import ru.quasalor.market.ui.order.payment.PaymentFragment
import ru.quasalor.market.ui.order.transactions.TransactionsFragment
import ru.quasalor.market.ui.question.QuestionFragment
import ru.quasalor.market.ui.rate.RateFragment

/** The orders tab and what opens from it, against the server replacement's seeded requests 1001–1003. */
@Config(qualifiers = "h1200dp")
class OrdersTest : AppTest() {

    @Test
    fun listIsPagedSortedAndOffersTransactions() {
        openOrders()
        // The default order is the first list. Ascending date must give exactly its reverse.
        assertEquals(listOf("№ 1004", "№ 1002", "№ 1003", "№ 1001"), numbers())
        pick(R.id.sort_date_asc)
        until { numbers() == listOf("№ 1001", "№ 1003", "№ 1002", "№ 1004") }
        assertTrue(visibleTexts().contains("Транзакции"))
    }

    @Test
    fun filterByStatusMarksTheFilterAndResets() {
        openOrders()
        click("button_filter")
        fragment(OrderFilterFragment::class.java)
        click("order_completed_check_box")
        click("button_apply_filter")
        until { numbers() == listOf("№ 1003") }
        // While a status filter is active, the filter button shows the dot drawable, identified by
        // the resource it was created from.
        assertEquals(R.drawable.ic_filter_dot, shadowOf(view<ImageView>("button_filter").drawable).createdFromResId)
        click("button_filter")
        click("button_clear_filter")
        // Clearing the filter brings all four requests back.
        until { numbers().size == 4 }
    }

    @Test
    fun otherRequestsWithoutAnAccountChosenApply() {
        // The launch hook clicks a contract number, so that contract is the chosen one before the
        // orders tab opens.
        launch(signedIn = true) { clickText("№Д-2024/017") }
        click("tab_order")
        fragment(OrderMainFragment::class.java)
        click("button_filter")
        fragment(OrderFilterFragment::class.java)
        waitForText("Мои заявки") // the accounts have loaded
        // Here the popup is opened by an ACTION_UP touch at (0,0) on the account field instead of
        // the sort button. Its other-requests item is then picked.
        pick(R.id.other_requests) { view<View>("account_field").dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0)) }
        until { view<RadioGroup>("radio_group_accounts").childCount > 0 }
        click("button_apply_filter")
        // Applying with no account chosen is accepted, and the filter screen's title disappears.
        until { "Фильтр заявок" !in visibleTexts() }
    }

    @Test
    fun requestDetailShowsNumberStatusAndTabs() {
        openRequest("1001")
        listOf("Заявка № 1001", "Оплачена", "Заявка", "Заказы").forEach { waitForText(it) }
        assertTrue(view<View>("button_history").isShown)
    }

    @Test
    fun requestInfoShowsItemsSpecificationsAndRepeats() {
        openRequest("1003")
        waitForText("1 товар")
        click("button_specification")
        listOf("Номер заявки", "№ 1003", "Москва, ул. Ленина, 1").forEach { waitForText(it) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) // the section scrolls into view
        click("button_repeat_request")
        click("tab_order")
        // Repeating request 1003 creates request 1005, which shows in the orders list.
        until { numbers().contains("№ 1005") }
    }

    @Test
    fun documentIsDownloaded() {
        openRequest("1001")
        click("button_docs")
        clickText("Счёт № 1001-1")
        until { ShadowToast.getTextOfLatestToast() == "Файл сохранён в «Загрузки»" }
        // The download ends with a toast and an insert into MediaStore's Downloads collection.
        assertTrue(shadowOf(activity.contentResolver).insertStatements.any { it.uri == MediaStore.Downloads.EXTERNAL_CONTENT_URI })
    }

    @Test
    fun actualOrdersShowTheirItemsAndState() {
        openRequest("1002")
        showActualOrders()
        listOf("Заявка № 1002-1", "Ожидает оплаты", "Оплатить до", "Задать вопрос").forEach { waitForText(it) }
    }

    @Test
    fun paymentPaysTheOrder() {
        openRequest("1004")
        showActualOrders()
        clickText("Оплатить")
        fragment(PaymentFragment::class.java)
        val web = view<WebView>("web_view")
        val url = shadowOf(web).lastLoadedUrl
        URL(url).readText()
        // The shadow WebView only records the URL. The page is fetched directly and
        // `onPageFinished` is called by hand, as a real load would.
        shadowOf(web).webViewClient.onPageFinished(web, url)
        click("buttonBack")
        // `getLatestDialog` can be null before any dialog shows, so the chain ends in a comparison
        // with true.
        until { ShadowDialog.getLatestDialog()?.let { visibleTexts(it.window!!.decorView) }?.contains("Оплата прошла успешно") == true }
        ShadowDialog.getLatestDialog().dismiss()
        activity.onBackPressed()
        clickText("№ 1004")
        // Reopening request 1004 from the list shows its paid status.
        waitForText("Оплачена")
    }

    @Test
    fun historyShowsChangesPerActualOrder() {
        openRequest("1001")
        click("button_history")
        fragment(OrderHistoryFragment::class.java)
        listOf("История заявки", "№ 1001-1", "Заказ создан", "Заказ оплачен").forEach { waitForText(it) }
    }

    @Test
    fun transactionsAreListed() {
        openOrders()
        click("button_transactions")
        fragment(TransactionsFragment::class.java)
        listOf("Заявка 1001", "Заказ 1001-1").forEach { waitForText(it) }
    }

    @Test
    fun requestIsRatedAndShowsItsRating() {
        openRequest("1003")
        click("button_rate")
        fragment(RateFragment::class.java)
        // The rating is set on the bar directly, not by touch.
        view<RatingBar>("rating_bar").rating = 4f
        click("button_send")
        fragment(RequestDetailMainFragment::class.java)
        activity.onBackPressed()
        clickText("№ 1003")
        // The reopened request shows the rating that was sent.
        until { view<RatingBar>("rating_bar").rating == 4f }
    }

    @Test
    fun questionAboutAnOrderIsSent() {
        openRequest("1002")
        showActualOrders()
        clickText("Задать вопрос")
        fragment(QuestionFragment::class.java)
        waitForText("ivanov@example.com")
        type("edit_question", "Когда доставка?")
        click("button_send")
        until { ShadowToast.getTextOfLatestToast() == "Вопрос отправлен" }
    }

    @Test
    fun feedbackWithoutTextIsRefused() {
        launch(signedIn = true)
        view<View>("tab_order") // the menu's items answer once the tabs show
        // Found by id on the activity and clicked without opening the side menu.
        activity.findViewById<View>(R.id.button_feedback).performClick()
        fragment(QuestionFragment::class.java)
        click("button_send")
        waitForText("Введите вопрос")
    }

    private fun openOrders() {
        launch(signedIn = true)
        click("tab_order")
        fragment(OrderMainFragment::class.java)
        until { numbers().size == 4 }
    }

    private fun openRequest(number: String) {
        openOrders()
        clickText("№ $number")
        fragment(RequestDetailMainFragment::class.java)
        waitForText("Заявка № $number")
    }

    private fun showActualOrders() {
        // Jumps without smooth scrolling to the second page, which holds the actual orders.
        view<ViewPager>("view_pager").setCurrentItem(1, false)
        until { true }
    }

    /**
     * `matches` needs the whole text to fit the pattern, so only bare request numbers count and
     * texts with words around them are left out. The result follows on-screen traversal order.
     */
    private fun numbers() = visibleTexts().filter { it.matches(Regex("№ \\d+")) }

    /** Opens a popup menu (the sort menu unless told) and picks an item of it. */
    private fun pick(itemId: Int, open: () -> Unit = { click("button_sorting") }) {
        open()
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        // Calls the popup's listener with the item found by id, as a tap on that item would.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(itemId))
        until { true }
    }

    /** Clicks the nearest clickable view around the shown text. */
    private fun clickText(text: String) {
        var target: View? = null
        until { target = find(activity.window.decorView, text); target != null }
        // Climbs to the nearest clickable ancestor, since the text view inside a row may not take
        // clicks itself.
        while (!target!!.isClickable) target = target!!.parent as View
        target!!.performClick()
        until { true }
    }

    /**
     * Depth-first search in child order that skips hidden subtrees. The first view whose whole
     * text matches is returned.
     */
    private fun find(root: View, text: String): View? = when {
        !root.isShown -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }
}
