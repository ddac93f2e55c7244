package ru.quasalor.market.profile

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.mapview.MapView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ru.quasalor.market.AppTest
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.ContactsInteractor
import ru.quasalor.market.model.interactor.SignInteractor
import ru.quasalor.market.ui.contacts.list.ContactsListFragment
import ru.quasalor.market.ui.contacts.map.ContactsMapFragment
import ru.quasalor.market.ui.contacts.region.ContactsRegionFragment
import ru.quasalor.market.ui.sign.`in`.SignInFragment
import toothpick.Toothpick
import unnamed.Router
import unnamed.StartScreen

/** The store's contacts: the list of the chosen region, the region picker, the dialer and the map. */
class ContactsTest : AppTest() {

    private fun <T> app(type: Class<T>): T = Toothpick.openScope("app scope").getInstance(type)

    private fun openContacts() {
        launch()
        fragment(SignInFragment::class.java)
        var done = 0
        app(SignInteractor::class.java).signIn(PHONE, PASSWORD).subscribe({ done++ }, { throw it })
        until { done == 1 }
        app(AccountInteractor::class.java).loadAccount().subscribe({ done++ }, { throw it })
        app(ContactsInteractor::class.java).loadContacts().subscribe({ done++ }, { throw it })
        until { done == 3 }
        app(Router::class.java).navigateTo(StartScreen)
        fragment(ContactsListFragment::class.java)
        waitForText("Москва, ул. Тверская, 10")
    }

    private fun clickRow(text: String) {
        var row: View? = null
        until { row = rowOf(activity.window.decorView, text); row != null }
        row!!.performClick()
        until { true }
    }

    private fun rowOf(root: View, text: String): View? = when {
        !root.isShown -> null
        root is TextView && root.text.toString() == text -> generateSequence(root as View) { it.parent as? View }.first { it.hasOnClickListeners() }
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { rowOf(root.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun listShowsTheChosenRegionAndCallsAnOffice() {
        openContacts()
        view<View>("edit_region").dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        fragment(ContactsRegionFragment::class.java)
        clickRow("Санкт-Петербург")
        click("button_select")
        waitForText("Санкт-Петербург, Невский пр., 30")
        clickRow("+7 812 200-00-01")
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+7 812 200-00-01", dial.data.toString())
    }

    @Test
    fun mapShowsTheOfficesAndATappedOne() {
        openContacts()
        view<ViewPager>("view_pager").currentItem = 1
        fragment(ContactsMapFragment::class.java)
        val offices = view<MapView>("map_view").map.mapObjects.children.single() as MapObjectCollection
        assertEquals(2, offices.children.size)
        offices.children[1].tap()
        waitForText("Москва, ул. Люблинская, 50")
    }
}
