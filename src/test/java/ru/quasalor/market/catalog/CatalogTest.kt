/*
 * Drives the catalog screens end to end under Robolectric: each test launches the signed-in app,
 * waits for a given fragment or text, then taps, types or clicks and waits until the screen or the
 * cart shows the expected result. The private helpers build on each other: openCatalog starts
 * every flow, tap finds a label by its exact text in the live view tree and clicks its nearest
 * clickable ancestor, and search chains openCatalog with the two search screens. Cart checks read
 * the CartInteractor from the Toothpick scope named "app scope", so they test stored state and not
 * only the rows.
 */
package ru.quasalor.market.catalog

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import ru.quasalor.market.AppTest
import ru.quasalor.market.R
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.model.interactor.CartInteractor
import ru.quasalor.market.ui._global.view.custom.PaginalRenderView
import ru.quasalor.market.ui.catalog.main.CatalogMainFragment
import ru.quasalor.market.ui.catalog.product.addToCart.ProductAddToCartFragment
import ru.quasalor.market.ui.catalog.product.detail.ProductDetailsFragment
import ru.quasalor.market.ui.catalog.product.list.ProductListFragment
import ru.quasalor.market.ui.catalog.promotion.detail.PromotionDetailFragment
import ru.quasalor.market.ui.catalog.promotion.list.PromotionListFragment
import ru.quasalor.market.ui.catalog.promotion.list.products.PromoProductListFragment
import ru.quasalor.market.ui.catalog.subcategory.SubcategoryFragment
import ru.quasalor.market.ui.favorite.main.FavoriteMainFragment
import ru.quasalor.market.ui.search.SearchMainFragment
import ru.quasalor.market.ui.search.list.SearchListFragment
import toothpick.Toothpick
import unnamed.ItemAdapter

/** The catalog jobs, each from the app's start: signed in, the catalog tab shows first. */
class CatalogTest : AppTest() {

    /**
     * Waiting for a root category title shows that the catalog data has rendered, not just that
     * the fragment is attached, and later taps depend on it.
     */
    private fun openCatalog() {
        launch(signedIn = true)
        fragment(CatalogMainFragment::class.java)
        waitForText("Стройматериалы")
    }

    /** Taps the row or button that shows [text]. */
    private fun tap(text: String) {
        waitForText(text)
        // textViews lists views in depth-first order, so last picks the latest match in the tree
        // when the same text is shown twice. It throws if no shown view matches exactly.
        val label = textViews(activity.window.decorView).last { it.isShown && it.text.toString() == text }
        // Labels are often not clickable themselves, so the walk climbs from the label through its
        // parents to the first view with a click listener. It throws if none has one.
        generateSequence<View>(label) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        until { true }
    }

    /**
     * Collects the root itself if it is a TextView, then recurses into every child, so EditText
     * fields are included too, since they extend TextView.
     */
    private fun textViews(root: View): List<TextView> = listOfNotNull(root as? TextView) +
        ((root as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { textViews(g.getChildAt(it)) } } ?: emptyList())

    private fun search(query: String) {
        openCatalog()
        // Sends a raw ACTION_UP touch, not performClick, to the search field, and the next line
        // expects this to open the search screen.
        view<EditText>("edit_search").dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0f, 0f, 0))
        fragment(SearchMainFragment::class.java)
        type("edit_search", query)
        view<EditText>("edit_search").onEditorAction(EditorInfo.IME_ACTION_DONE)
        fragment(SearchListFragment::class.java)
    }

    @Test
    fun rootCategoriesWithPromotionsTile() {
        openCatalog()
        assertTrue(visibleTexts().containsAll(listOf("Акции", "Стройматериалы", "Инструменты", "Краски")))
    }

    @Test
    fun exitDialogClosesTheApp() {
        openCatalog()
        // Calls showExitDialog directly instead of pressing back. The positive button must then
        // make the activity finish.
        fragment(CatalogMainFragment::class.java).showExitDialog()
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        until { activity.isFinishing }
    }

    @Test
    fun categoryOpensItsSubcategories() {
        openCatalog()
        tap("Инструменты")
        fragment(SubcategoryFragment::class.java)
        waitForText("Электроинструмент")
        assertTrue(visibleTexts().contains("Ручной инструмент"))
    }

    @Test
    fun productListSortsByTheSortMenu() {
        openCatalog()
        tap("Стройматериалы")
        tap("Гипсокартон")
        val list = fragment(ProductListFragment::class.java).requireView().findViewById<PaginalRenderView>(R.id.paginal_render_view).recyclerView
        // Reads the adapter's data rather than the views. It gives null while the list is empty or
        // when the first item is not a ProductShort, so the waits below keep polling instead of
        // failing.
        val firstProduct = { ((list.adapter as ItemAdapter).getItems().firstOrNull() as? ProductShort)?.title }
        until { firstProduct() == "Гипсокартон Knauf ГКЛ 12,5 мм 2500×1200" }
        click("button_sorting")
        // Picks the title-descending entry straight from the popup menu that Robolectric recorded,
        // without rendering it.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.sort_title_desc, 0)
        until { firstProduct() == "Гипсокартон Волма ГКЛВ 12,5 мм" }
    }

    @Test
    fun productCardShowsPropertiesAndAddsToCart() {
        openCatalog()
        tap("Стройматериалы")
        tap("Гипсокартон")
        tap("Гипсокартон Knauf ГКЛ 12,5 мм 2500×1200")
        fragment(ProductDetailsFragment::class.java)
        waitForText("Характеристики")
        tap("Характеристики")
        waitForText("2500×1200 мм")
        val shown = textViews(activity.window.decorView).filter { it.isShown && it.text.toString() in listOf("450", "2500×1200 мм", "Размер") }
        // A positive width checks that the three property texts were laid out after the section
        // expanded, not merely marked shown. A duplicate of any of these texts would change the
        // count.
        assertEquals(3, shown.count { it.width > 0 })
        click("button_add_to_cart")
        val dialog = fragment(ProductAddToCartFragment::class.java).requireView()
        // A quantity of only a dot is entered first and then replaced by 3. The cart must end up
        // holding exactly 3.0 of product p01.
        dialog.findViewById<EditText>(R.id.edit_quantity).setText(".")
        dialog.findViewById<EditText>(R.id.edit_quantity).setText("3")
        dialog.findViewById<View>(R.id.button_add_to_cart).performClick()
        val cart = Toothpick.openScope("app scope").getInstance(CartInteractor::class.java)
        until { cart.cart.items.any { it.product.id == "p01" && it.quantity == 3.0 } }
    }

    @Test
    fun listRowsShowAndCountOnFromTheCartQuantities() {
        openCatalog()
        tap("Стройматериалы")
        tap("Гипсокартон")
        val list = fragment(ProductListFragment::class.java).requireView().findViewById<PaginalRenderView>(R.id.paginal_render_view).recyclerView
        // Looks the row up again on each call among the RecyclerView's current children, since a
        // row view can be rebound after the cart changes. It throws if the title is not on screen.
        val row = { title: String -> (0 until list.childCount).map { list.getChildAt(it) }.first { title in visibleTexts(it) } }
        val cart = Toothpick.openScope("app scope").getInstance(CartInteractor::class.java)
        // For each product, the row button adds one unit, child 1 of product_quantity opens the
        // dialog where an amount is typed, and the first child of child 2 adds one more. With 7
        // typed, the cart must reach 8.0 and the row must show 8 лист; with 4, the cart reaches
        // 5.0 and the row shows 5 лист. The final assertion checks both rows together.
        for ((title, typed) in listOf("Гипсокартон Knauf ГКЛ 12,5 мм 2500×1200" to "7", "Гипсокартон Knauf ГКЛВ 12,5 мм влагостойкий" to "4")) {
            waitForText(title)
            row(title).findViewById<View>(R.id.button_add_to_cart).performClick()
            until { "1 лист" in visibleTexts(row(title)) }
            val quantity = row(title).findViewById<android.view.ViewGroup>(R.id.product_quantity)
            quantity.getChildAt(1).performClick()
            val dialog = fragment(ProductAddToCartFragment::class.java).requireView()
            dialog.findViewById<EditText>(R.id.edit_quantity).setText(typed)
            dialog.findViewById<View>(R.id.button_add_to_cart).performClick()
            until { "$typed лист" in visibleTexts(row(title)) }
            (row(title).findViewById<android.view.ViewGroup>(R.id.product_quantity).getChildAt(2) as android.view.ViewGroup).getChildAt(0).performClick()
            until { cart.cart.items.any { it.product.title == title && it.quantity == typed.toDouble() + 1 } }
            until { "${typed.toInt() + 1} лист" in visibleTexts(row(title)) }
        }
        assertTrue(visibleTexts().containsAll(listOf("8 лист", "5 лист")))
    }

    @Test
    @Config(qualifiers = "ru") // plural forms follow the device's language
    fun favouritesListAndRemove() {
        openCatalog()
        tap("Избранное")
        fragment(FavoriteMainFragment::class.java)
        until { visibleTexts().contains("2 товара") }
        // Removing an item with the favourite button must drop the count from two items to one.
        click("button_favorite")
        until { visibleTexts().contains("1 товар") }
    }

    @Test
    @Config(qualifiers = "ru")
    fun searchShowsResultsAndCount() {
        search("Гипсокартон")
        // The whole sentence must match exactly, including the query and the count of 5.
        waitForText("По запросу «Гипсокартон» найдено 5 товаров")
    }

    @Test
    fun searchWithoutResultsShowsTheEmptyView() {
        search("трактор")
        view<View>("view_empty")
        waitForText("По запросу «трактор» ничего не найдено")
        // The empty view replaces the list, so the paginal render view must be GONE and not merely
        // empty.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.paginal_render_view).visibility)
    }

    @Test
    fun promotionsListDetailAndProducts() {
        openCatalog()
        tap("Акции")
        fragment(PromotionListFragment::class.java)
        tap("Скидки на гипсокартон")
        fragment(PromotionDetailFragment::class.java)
        waitForText("Товары акции")
        // The detail screen's button leads to the list of products the promotion covers.
        click("button_open_target")
        fragment(PromoProductListFragment::class.java)
        waitForText("Гипсокартон Knauf ГКЛВ 12,5 мм влагостойкий")
    }
}
