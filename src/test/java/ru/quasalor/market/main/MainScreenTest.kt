/*
 * Tests of the main screen on a session signed in by SignedInTest. They act through clicks, the
 * app's Router and interactors fetched with `app(...)`. They check which fragment shows, tab
 * colours, badge texts, drawer state and the intents started. `settle` advances the main looper's
 * clock so animations progress, and drawer checks pair it with `computeScroll` so the drawer
 * moves. `failMainLoad` stops the server, and a test that needs it afterwards starts it again.
 */
package ru.quasalor.market.main

import android.content.Intent
import android.os.Looper
import android.view.Gravity
import android.webkit.WebView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.gson.Gson
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ru.quasalor.market.R
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.CartInteractor
import ru.quasalor.market.model.interactor.FavoriteInteractor
import ru.quasalor.market.profile.SignedInTest
import ru.quasalor.market.ui.catalog.main.CatalogMainFragment
import ru.quasalor.market.ui.common.contract.ContractFragment
import ru.quasalor.market.ui.common.region.RegionFragment
import ru.quasalor.market.ui.contacts.main.ContactsMainFragment
import ru.quasalor.market.ui.main.CartFlowFragment
import ru.quasalor.market.ui.main.FavoriteFlowFragment
import ru.quasalor.market.ui.main.MainFragment
import ru.quasalor.market.ui.profile.main.ProfileMainFragment
import ru.quasalor.market.ui.question.QuestionFragment
import ru.quasalor.market.ui.web.WebFragment
import unnamed.MainScreen
import unnamed.ProductsFragment
import unnamed.Router

/** The main screen after sign-in: tabs, badges, side menu, web pages, region change and back. */
class MainScreenTest : SignedInTest() {

    /** Lets time pass for layout and the drawer's slide. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** Opens the side menu with the catalog's menu button, letting it slide in. */
    private fun openMenu(): DrawerLayout {
        click("button_menu")
        val drawer = view<DrawerLayout>("drawer_layout")
        // Each poll advances the looper by 500 ms and steps the drawer's scroll, until the drawer
        // at the END edge reports open.
        until { settle(); drawer.computeScroll(); drawer.isDrawerOpen(Gravity.END) }
        return drawer
    }

    private fun failMainLoad() {
        openMain()
        // The server stops before the screen is re-rooted, so the fresh MainScreen's load fails
        // and shows the error text.
        server.stop()
        app(Router::class.java).newRootScreen(MainScreen())
        waitForText("Не удалось загрузить данные")
    }

    @Test
    fun opensOnTheChosenTab() {
        openMain()
        fragment(ProductsFragment::class.java)
        waitForText("Каталог")
        // The test expects `MainScreen(4)` to open on the cart flow.
        app(Router::class.java).newRootScreen(MainScreen(4))
        fragment(CartFlowFragment::class.java)
    }

    @Test
    fun failedLoadShowsRetry() {
        failMainLoad()
        // The server comes back before the retry, so the reload can succeed and show the catalog.
        server.start()
        click("button_load_cart_refresh")
        fragment(ProductsFragment::class.java)
    }

    @Test
    fun tabsKeepTheirFlowsAndHighlightTheSelectedOne() {
        openMain()
        val catalog = fragment(ProductsFragment::class.java)
        click("tab_favorite")
        fragment(FavoriteFlowFragment::class.java)
        val accent = ContextCompat.getColor(activity, R.color.colorAccent)
        assertEquals(accent, view<TextView>("tab_favorite").currentTextColor)
        click("tab_catalog")
        // Returning to the catalog tab gives back the same fragment instance, so tab flows are
        // kept rather than rebuilt.
        assertSame(catalog, fragment(ProductsFragment::class.java))
        assertEquals(accent, view<TextView>("tab_catalog").currentTextColor)
    }

    @Test
    fun badgesFollowCartAndFavourites() {
        openMain()
        // The seeded favourites give 2, and adding p01 must raise the badge to 3.
        until { view<TextView>("text_favorite_count").text == "2" }
        app(FavoriteInteractor::class.java).addFavorite("p01").subscribe()
        until { view<TextView>("text_favorite_count").text == "3" }
        // A ProductShort with only its id is built for `updateItem`.
        val product = Gson().fromJson("{\"id\":\"p01\"}", ProductShort::class.java)
        app(CartInteractor::class.java).updateItem(product, 2.0).subscribe()
        // A quantity of 2.0 for one product shows 1 on the cart badge.
        until { view<TextView>("text_cart_count").text == "1" }
    }

    @Test
    fun sideMenuShowsTheContractAndHomeOpensTheContractChoice() {
        openMain()
        openMenu()
        waitForText("Без договора")
        val accounts = app(AccountInteractor::class.java)
        // Picks the first contract that is not a stub. The menu then switches from the no-contract
        // text to that contract's number and company.
        accounts.selectContract(accounts.getContracts().first { !it.isStub })
        waitForText("№Д-2024/017")
        waitForText("ООО «СтройМир»")
        click("button_home")
        fragment(ContractFragment::class.java)
    }

    @Test
    fun sideMenuOpensContactsWebPageAndFeedbackThatCallsAnOffice() {
        openMain()
        openMenu()
        click("button_contacts")
        fragment(ContactsMainFragment::class.java)
        // Back leaves the contacts screen, so the menu is reopened from the main screen.
        activity.onBackPressed()
        openMenu()
        click("button_service_rules")
        val web = fragment(WebFragment::class.java)
        val page = shadowOf(web.requireView().findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        // The web page is loaded from the test server, and its heading is checked by fetching the
        // same URL directly.
        assertTrue(page.startsWith(server.url()))
        assertTrue(URL(page).readText().contains("<h1>Правила сервиса</h1>"))
        click("buttonBack")
        openMenu()
        click("button_feedback")
        fragment(QuestionFragment::class.java)
        waitForText("Склад в Люблино +7 495 100-00-02")
        clickRow("Офис на Тверской +7 495 100-00-01")
        // Tapping an office row starts a dial intent whose `tel:` data is the phone number shown
        // in the row.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+7 495 100-00-01", dial.data.toString())
    }

    @Test
    fun regionChosenInTheProfileRestartsTheCatalogTab() {
        openMain()
        val before = fragment(CatalogMainFragment::class.java)
        click("tab_profile")
        click("button_region")
        fragment(RegionFragment::class.java)
        clickRow("Санкт-Петербург")
        click("button_select")
        fragment(ProfileMainFragment::class.java)
        click("tab_catalog")
        // After a region change the catalog tab holds a new CatalogMainFragment, so it is compared
        // by identity with the earlier one.
        until { fragment(CatalogMainFragment::class.java) !== before }
    }

    @Test
    fun backClosesTheSideMenu() {
        openMain()
        val drawer = openMenu()
        activity.onBackPressed()
        until { settle(); drawer.computeScroll(); !drawer.isDrawerVisible(Gravity.END) }
        // The first back press only closes the drawer, and the activity keeps running.
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun secondBackWithinTwoSecondsLeaves() {
        failMainLoad()
        // The first back press shows the exit hint without finishing. A second press right after
        // finishes the activity.
        activity.onBackPressed()
        waitForText("Нажмите «Назад» ещё раз для выхода")
        assertTrue(!activity.isFinishing)
        activity.onBackPressed()
        until { activity.isFinishing }
    }
}
