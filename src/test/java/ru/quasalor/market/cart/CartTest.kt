/*
 * Cart and checkout tests. Each test signs in through launch, fills the cart directly through
 * CartInteractor and opens the cart tab. It then works the screens by view ids and visible texts.
 * Assertions also read interactors from Toothpick's app scope, so they check stored state as well
 * as what is shown.
 */
package ru.quasalor.market.cart

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.textfield.TextInputLayout
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.mapview.MapView
import io.reactivex.Completable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import ru.quasalor.market.AppTest
import ru.quasalor.market.entity.LsrSort
import ru.quasalor.market.entity.cart.delivery.PickupPoint
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.CartInteractor
import ru.quasalor.market.model.interactor.CatalogInteractor
import ru.quasalor.market.model.interactor.CommonInteractor
import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.ui.cart.delivery.CartDeliveryMainFragment
import ru.quasalor.market.ui.cart.delivery.pickup.point.CartDeliveryPickupPointFragment
import ru.quasalor.market.ui.cart.main.CartMainFragment
import ru.quasalor.market.ui.catalog.product.detail.ProductDetailsFragment
import ru.quasalor.market.ui.main.MainFragment
import toothpick.Toothpick

/** The cart tab and checkout, from the app's start, against the server replacement. */
class CartTest : AppTest() {
    private val knauf = "Гипсокартон Knauf ГКЛ 12,5 мм 2500×1200"
    private val sokol = "Пункт выдачи «Сокол»"

    @Test
    fun showsItemsSuggestionsAndTotal() {
        openCart(2)
        waitForText(knauf)
        // Each product was added at quantity 2, so every row shows "2 лист". The total text
        // depends on the prices the server returns.
        assertTrue(visibleTexts().containsAll(listOf("2 лист", "Итого", "2 020 ₽", "В корзину")))
    }

    @Test
    fun contractHidesPricesAndTotal() {
        openCart(1)
        waitForText("Итого")
        // Selects the first contract that is not a stub directly through AccountInteractor,
        // without the UI. The cart that is already open has to react to the change by itself.
        app(AccountInteractor::class.java).run { selectContract(getContracts().first { !it.isStub }) }
        waitForText("Цена уточняется")
        assertFalse(visibleTexts().contains("Итого"))
        until { visibleTexts().none { it.startsWith("₽/") } }
    }

    @Test
    fun regionChangeRefreshesTheCart() {
        openCart(1, category = "c12")
        waitForText("Наливной пол Волма Нивелир 20 кг")
        val spb = app(CommonInteractor::class.java).regions.first { it.title == "Санкт-Петербург" }
        // Changes the region through the interactor; the cart that is already open must refresh
        // and mark its item.
        app(AccountInteractor::class.java).updateRegion(spb).subscribe()
        waitForText("Недоступно в вашем регионе")
    }

    @Test
    fun addsSuggestionWithQuantityOne() {
        openCart(1)
        clickText("В корзину")
        // The suggestion adds a second cart item. The quantity is read from the last item, so this
        // relies on new items being appended at the end.
        until { cart().items.size == 2 }
        view<RecyclerView>("recyclerItems").scrollToPosition(1)
        until { visibleTexts().contains("1 лист") }
        assertEquals(1.0, cart().items.last().quantity, 0.0)
    }

    @Test
    fun itemOpensProductCardFromCart() {
        openCart(1)
        clickText(knauf)
        assertEquals(true, fragment(ProductDetailsFragment::class.java).arguments?.getBoolean("product_from_cart"))
    }

    @Test
    fun removesItem() {
        openCart(1)
        click("buttonRemoveFromCart")
        waitForText("Корзина пуста")
        assertTrue(cart().items.isEmpty())
    }

    @Test
    fun placesOrderByAddressAndOpensOrders() {
        openCheckout()
        view<ViewPager>("viewPager").currentItem = 1
        type("editAddress", "Москва, ул. Ленина, 1")
        click("buttonCreateOrder")
        val dialog = orderDialog()
        // This is checked only once the dialog shows, by which time placing the order has emptied
        // the cart.
        assertTrue(cart().items.isEmpty())
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // MainFragment is read again on each poll until its MainTab argument is 3.
        until { fragment(MainFragment::class.java).arguments?.getInt("MainTab") == 3 }
    }

    @Test
    fun emptyAddressIsRefused() {
        openCheckout()
        view<ViewPager>("viewPager").currentItem = 1
        click("buttonCreateOrder")
        until { view<TextInputLayout>("tilAddress").error == "Укажите адрес доставки" }
        // getLatestDialog is null only if no dialog was shown during this test, so no order
        // confirmation appeared and the cart still holds its one item.
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(1, cart().items.size)
    }

    @Test
    fun pickupOpensPointChooser() {
        openCheckout()
        waitForText("Выбрать пункт выдачи")
        click("buttonSelectPoint")
        fragment(CartDeliveryPickupPointFragment::class.java)
        waitForText(sokol)
    }

    @Test
    fun chooserRetriesAfterFailedLoadAndGoesBack() {
        openCheckout()
        // The server is stopped after the checkout is open, so only the pickup point list load
        // fails.
        server.stop()
        click("buttonSelectPoint")
        waitForText("Не удалось загрузить данные")
        server.start()
        clickText("Повторить")
        waitForText(sokol)
        click("btBack")
        fragment(CartDeliveryMainFragment::class.java)
    }

    @Test
    fun pointChosenFromListIsOrdered() {
        openCheckout()
        click("buttonSelectPoint")
        clickText(sokol)
        click("btBack")
        // Back on the checkout, the button text reads as a change and the chosen point's title is
        // shown. The order then goes through without an address.
        waitForText("Изменить пункт выдачи")
        assertTrue(visibleTexts().contains(sokol))
        click("buttonCreateOrder")
        orderDialog()
    }

    @Test
    fun pointChosenOnMap() {
        openCheckout()
        click("buttonSelectPoint")
        waitForText(sokol)
        view<ViewPager>("viewPager").currentItem = 1
        // Page 1 of the chooser holds the map. Its objects hold exactly one collection with the
        // pins, and single fails if that structure differs or if two pins share the title.
        val pins = (view<MapView>("mapView").map.mapObjects.children.single() as MapObjectCollection).children
        pins.single { (it.userData as PickupPoint).title == sokol }.tap()
        until { app(OrderInteractor::class.java).observePickupPoint().blockingFirst().value()?.title == sokol }
        waitForText("Пн–Сб 9:00–19:00")
    }

    /** Signs in (region and contract kept), puts the first [count] products of [category] in the cart (two each), opens the cart tab. */
    private fun openCart(count: Int, category: String = "c11") {
        launch(signedIn = true)
        fillCart(count, category)
        click("tab_cart")
        fragment(CartMainFragment::class.java)
    }

    private fun fillCart(count: Int, category: String) {
        var done = false
        // Builds a Category from the given string, with empty or null other fields, no filters and
        // title-ascending order, so the first count products are the same on every run. concat
        // adds them one after another at quantity 2.0, and r.items must not be null.
        app(CatalogInteractor::class.java).getProducts(Category(category, "", false, null), null, listOf(), LsrSort("TITLE", "ASC"))
            .flatMapCompletable { r -> Completable.concat(r.items!!.take(count).map { app(CartInteractor::class.java).updateItem(it, 2.0) }) }
            .subscribe { done = true }
        // done is set only on completion, so a failed load or update leaves this wait to time out.
        until { done }
    }

    private fun openCheckout() {
        openCart(1)
        click("buttonCheckout")
        fragment(CartDeliveryMainFragment::class.java)
    }

    private fun orderDialog(): AlertDialog {
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        // A dialog of any type other than the androidx AlertDialog fails this cast. Any order
        // number without spaces fits the title pattern.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.matches(Regex("Заявка № \\S+ создана")))
        return dialog
    }

    private fun cart() = app(CartInteractor::class.java).cart

    /**
     * openScope creates a scope when none exists with this name, so the name has to match the
     * app's for these to be the app's own instances.
     */
    private fun <T> app(type: Class<T>): T = Toothpick.openScope("app scope").getInstance(type)

    /** Clicks the nearest clickable holder of the shown text. */
    private fun clickText(text: String) {
        var target: View? = null
        until {
            // A null find result gives an empty sequence. The wait continues until the text is
            // shown and either the label or one of its ancestors has a click listener.
            target = generateSequence(find(activity.window.decorView, text)) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() }
            target != null
        }
        target!!.performClick()
        until { true }
    }

    private fun find(root: View, text: String): View? = when {
        !root.isShown -> null
        root is TextView && root.text.toString() == text -> root
        root is android.view.ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }
}
