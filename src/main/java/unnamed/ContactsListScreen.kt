/*
 * A singleton screen whose createFragment builds a new contacts-list fragment on each call.
 */
package unnamed

import androidx.fragment.app.Fragment
import ru.quasalor.market.ui.contacts.list.ContactsListFragment

object ContactsListScreen : FragmentFlow() {

    override fun createFragment(): Fragment = ContactsListFragment.newInstance()
}
