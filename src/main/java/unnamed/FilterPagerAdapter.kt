/*
 * Pager adapter with two fixed pages, from ContactsListScreen and SortScreen, whose fragments are
 * created once with the adapter and returned by position.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

internal class FilterPagerAdapter(
        fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager, 1) {

    private val fragments = listOf(ContactsListScreen.createFragment(), SortScreen.createFragment())

    override fun getCount() = 2

    override fun getItem(position: Int): Fragment = fragments[position]
}
