package ru.quasalor.market.profile

import android.content.Intent
import androidx.viewpager.widget.ViewPager
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.mapview.MapView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ru.quasalor.market.ui.contacts.list.ContactsListFragment
import ru.quasalor.market.ui.contacts.map.ContactsMapFragment
import ru.quasalor.market.ui.contacts.region.ContactsRegionFragment

/** The store's contacts: the list of the chosen region, the region picker, the dialer and the map. */
class ContactsTest : SignedInTest() {

    private fun openContacts() {
        openMain().openDrawer()
        click("button_contacts")
        fragment(ContactsListFragment::class.java)
        waitForText("Москва, ул. Тверская, 10")
    }

    @Test
    fun listShowsTheChosenRegionAndCallsAnOffice() {
        openContacts()
        touch("edit_region")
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
