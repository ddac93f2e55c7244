/*
 * UI tests that launch signed in and walk from the catalog tab to filter screens, driving them by
 * clicking the texts that are shown. Saved filters are created and read back through the app
 * scope's FilterInteractor, so setup and checks do not go through the screens under test.
 * `clickText` and `find` search the visible view tree for an exact text. `check` treats an
 * option's text appearing twice as the sign that it is selected.
 */
package ru.quasalor.market.filters

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import ru.quasalor.market.AppTest
import ru.quasalor.market.entity.LsrUserProductFilter
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.entity.catalog.FilterTitledValue
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.model.interactor.FilterInteractor
import ru.quasalor.market.ui.catalog.filter.ProductFilterFragment
import ru.quasalor.market.ui.catalog.filter.subcategory.SubcategoryFilterFragment
import ru.quasalor.market.ui.catalog.filter.userfilters.UserFiltersFragment
import ru.quasalor.market.ui.catalog.filter.userfilters.edit.EditUserFilterFragment
import ru.quasalor.market.ui.catalog.filter.userfilters.save.EditFilterNameDialogFragment
import ru.quasalor.market.ui.catalog.filter.userfilters.save.SaveUserFilterDialogFragment
import ru.quasalor.market.ui.catalog.product.list.ProductListFragment
import ru.quasalor.market.ui.catalog.subcategory.SubcategoryFragment
import toothpick.Toothpick

/** Product filters and saved filters, reached from the catalog tab, against the server's seeded catalog. */
class FiltersTest : AppTest() {

    /**
     * The same category the UI opens as the plasterboard list. Filters are created and fetched
     * under it, so they show on that list's filter screen.
     */
    private val plasterboard = Category("c11", "Гипсокартон", false, null)

    @Test
    fun filterNarrowsTheProductList() {
        openFilters()
        check("Knauf")
        click("button_apply_filter")
        fragment(ProductListFragment::class.java)
        // The other brand's board must leave the list first. The matching product could already be
        // in the unfiltered list, so waiting for it alone could pass before the filter applies.
        until { !visibleTexts().contains(VOLMA_BOARD) }
        waitForText("Гипсокартон Knauf ГКЛ 12,5 мм 2500×1200")
    }

    @Test
    fun filterAcrossSubcategoriesListsTheMatchingOnes() {
        openSubcategories()
        click("button_filter_by_parameters")
        fragment(ProductFilterFragment::class.java)
        check("Knauf")
        click("button_apply_filter")
        fragment(SubcategoryFilterFragment::class.java)
        clickText("Сухие смеси")
        fragment(ProductListFragment::class.java)
        waitForText("Шпаклёвка Knauf Фуген 25 кг")
        // This is checked only after the matching product has appeared, so the filtered list has
        // loaded.
        assertEquals(false, visibleTexts().contains("Штукатурка Волма Слой 30 кг"))
    }

    @Test
    fun optionsNoMatchingProductHasAreDisabled() {
        openSubcategories()
        click("button_filter_by_parameters")
        fragment(ProductFilterFragment::class.java)
        check("Knauf")
        // After a brand is chosen, an option with no matching product turns disabled while one
        // that still has matches stays enabled.
        until { !find(activity.window.decorView, "Наливной пол")!!.isEnabled }
        assertTrue(find(activity.window.decorView, "Штукатурка")!!.isEnabled)
    }

    @Test
    fun savedFilterIsPickedThenDeleted() {
        // The filter is saved through the interactor in the signed-in hook, before the catalog is
        // opened, so it is already listed.
        openFilters { saveFilter("Только Knauf") }
        click("edit_user_filter")
        fragment(UserFiltersFragment::class.java)
        clickText("Только Knauf")
        click("button_select")
        fragment(ProductFilterFragment::class.java)
        until { view<TextView>("edit_user_filter").text.toString() == "Только Knauf" }
        until { visibleTexts().count { it == "Knauf" } == 2 }
        click("button_remove_filter")
        // Removal must both empty the server-side list and hide the saved-filter row.
        until { savedNames().isEmpty() && !activity.findViewById<View>(ru.quasalor.market.R.id.user_filter_layout).isShown }
    }

    @Test
    fun currentFiltersAreSavedUnderAName() {
        openFilters()
        check("Knauf")
        val dialog = openSaveDialog()
        dialog.requireView().findViewById<TextView>(ru.quasalor.market.R.id.edit_name).text = "Мой Knauf"
        dialog.requireView().findViewById<View>(ru.quasalor.market.R.id.button_save_filter).performClick()
        // Saving replaces the save dialog with a newer one. Once the latest dialog differs from
        // it, that follow-up dialog is dismissed.
        until { ShadowDialog.getLatestDialog() != dialog.dialog }
        ShadowDialog.getLatestDialog().dismiss()
        until { view<TextView>("edit_user_filter").text.toString() == "Мой Knauf" }
        assertEquals(listOf("Мой Knauf"), savedNames())
    }

    @Test
    fun emptyNameIsRefused() {
        openFilters()
        check("Knauf")
        val dialog = openSaveDialog()
        dialog.requireView().findViewById<View>(ru.quasalor.market.R.id.button_save_filter).performClick()
        // The refusal message is searched inside the dialog's own window. No filter must reach the
        // server.
        until { visibleTexts(dialog.dialog!!.window!!.decorView).contains("Введите название фильтра") }
        assertEquals(emptyList<String>(), savedNames())
    }

    @Test
    fun savedFilterIsEditedAndRenamed() {
        openFilters { saveFilter("Только Knauf") }
        click("edit_user_filter")
        fragment(UserFiltersFragment::class.java)
        clickText("Изменить")
        fragment(EditUserFilterFragment::class.java)
        until { visibleTexts().count { it == "Knauf" } == 2 }
        check("Волма")
        click("button_save_filter")
        val dialog = fragment(EditFilterNameDialogFragment::class.java)
        // The rename dialog opens prefilled with the filter's current name.
        until { visibleTexts(dialog.dialog!!.window!!.decorView).contains("Только Knauf") }
        dialog.requireView().findViewById<TextView>(ru.quasalor.market.R.id.edit_name).text = "Knauf и Волма"
        dialog.requireView().findViewById<View>(ru.quasalor.market.R.id.button_save_filter).performClick()
        until { ShadowDialog.getLatestDialog() != dialog.dialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        fragment(UserFiltersFragment::class.java)
        waitForText("Knauf и Волма")
        // The edit keeps a single saved filter with one ProductFilter, whose values are both brand
        // options in this order.
        assertEquals(listOf("knauf", "volma"), savedFilters().single().values!!.single().values!!.map { it.value })
    }

    /**
     * `signedIn` runs after launch but before navigation, so interactor calls made there use the
     * signed-in session.
     */
    private fun openSubcategories(signedIn: () -> Unit = {}) {
        launch(signedIn = true)
        signedIn()
        click("tab_catalog")
        clickText("Стройматериалы")
        fragment(SubcategoryFragment::class.java)
    }

    /** The filters of the plasterboard product list. */
    private fun openFilters(signedIn: () -> Unit = {}) {
        openSubcategories(signedIn)
        clickText("Гипсокартон")
        fragment(ProductListFragment::class.java)
        waitForText(VOLMA_BOARD)
        click("button_filter")
        fragment(ProductFilterFragment::class.java)
        // Waiting for the brand section heading means the filter options have loaded before any is
        // clicked.
        waitForText("Производитель")
    }

    private fun openSaveDialog(): SaveUserFilterDialogFragment {
        click("button_save_filter")
        return fragment(SaveUserFilterDialogFragment::class.java)
    }

    /**
     * The click counts as done only when the option's text shows twice on screen.
     */
    private fun check(option: String) {
        clickText(option)
        until { visibleTexts().count { it == option } == 2 }
    }

    /**
     * Resolves the same app-scope instance the running app uses, so created filters go to the
     * server the screens read from.
     */
    private fun filters() = Toothpick.openScope("app scope").getInstance(FilterInteractor::class.java)

    /**
     * Builds a brand filter with one option and that value selected, then polls a flag set on
     * success. Any error is rethrown from the error callback.
     */
    private fun saveFilter(name: String) {
        val brand = ProductFilter("brand", "Производитель", "checkbox", listOf(FilterTitledValue("Knauf", "knauf")), null, null, null, null)
        brand.setValue("knauf")
        var saved = false
        filters().createFilter(name, plasterboard, listOf(brand)).subscribe({ saved = true }, { throw it })
        until { saved }
    }

    private fun savedFilters(): List<LsrUserProductFilter> {
        var items: List<LsrUserProductFilter>? = null
        // `orEmpty` makes a null item list read as empty, so `savedNames` returns an empty list
        // when nothing is saved.
        filters().fetchUserFilters(plasterboard).subscribe({ items = it.items.orEmpty() }, { throw it })
        until { items != null }
        return items!!
    }

    private fun savedNames() = savedFilters().map { it.name }

    private fun clickText(text: String) {
        var target: View? = null
        until { target = find(activity.window.decorView, text); target != null }
        // Climbs from the found text to its nearest clickable ancestor, since the text view inside
        // a row may not take clicks itself.
        while (!target!!.isClickable) target = target!!.parent as View
        target!!.performClick()
        until { true }
    }

    /**
     * Depth-first search in child order. Hidden subtrees are skipped, the whole text must match,
     * and the first match wins.
     */
    private fun find(root: View, text: String): View? = when {
        !root.isShown -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    private companion object {
        const val VOLMA_BOARD = "Гипсокартон Волма ГКЛ 9,5 мм"
    }
}
