/*
 * Defines the navigation targets of the profile and contacts screens for Cicerone. Each
 * FragmentFlow subclass builds its fragment in createFragment and passes on the values it was made
 * with, while DialerScreen builds an Intent for an activity instead. Targets without arguments are
 * objects, so one instance serves every navigation.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.github.terrakok.cicerone.androidx.ActivityScreen
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.entity.common.ContactRegion
import ru.quasalor.market.ui.common.contract.ContractFragment
import ru.quasalor.market.ui.contacts.main.ContactsMainFragment
import ru.quasalor.market.ui.contacts.map.ContactsMapFragment
import ru.quasalor.market.ui.contacts.region.ContactsRegionFragment
import ru.quasalor.market.ui.profile.email.change.EmailChangeFragment
import ru.quasalor.market.ui.profile.email.change.confirm.EmailChangeConfirmFragment
import ru.quasalor.market.ui.profile.recovery.confirm.ProfileRecoveryConfirmFragment
import ru.quasalor.market.ui.profile.recovery.password.ProfileRecoveryPasswordFragment

/** Contract choice; the type tells the fragment its titles and router, the presenter where to go after. */
class AuthScreen(val contract: Contract, val authFlowType: AuthFlowType) : FragmentFlow() {
    enum class AuthFlowType { ENTRANCE, REGISTRATION, SETTINGS }

    /**
     * Both constructor values go straight to ContractFragment.create and are kept nowhere else.
     */
    override fun createFragment() = ContractFragment.create(contract, authFlowType)
}

/** The store's contacts: list and map tabs. */
object StartScreen : FragmentFlow() {
    override fun createFragment() = ContactsMainFragment.newInstance()
}

/** The map tab of the contacts pager. */
object SortScreen : FragmentFlow() {
    override fun createFragment() = ContactsMapFragment.createFragment()
}

/**
 * Opens ContactsRegionFragment for the given region.
 */
class ContactRegionScreen(val region: ContactRegion) : FragmentFlow() {
    override fun createFragment() = ContactsRegionFragment.newInstance(region)
}

/** The phone's dialer with the number filled in. */
class DialerScreen(val phone: String) : ActivityScreen {
    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed. The phone text is appended to tel: as given.
     */
    override fun createIntent(context: Context) = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
}

/** E-mail change, opened from the profile's e-mail field. */
object PasswordSettingsScreen : FragmentFlow() {
    override fun createFragment() = EmailChangeFragment.newInstance()
}

/**
 * Opens EmailChangeConfirmFragment with ttl and the e-mail address.
 */
class EmailChangeData(val ttl: Long, val email: String) : FragmentFlow() {
    override fun createFragment() = EmailChangeConfirmFragment.newInstance(ttl, email)
}

/** Password change from the profile: a flow over the account's login (its phone). */
class LoginChangeScreen(val currentLogin: String) : FragmentFlow() {
    /**
     * The current login is the only value PhoneFragment receives.
     */
    override fun createFragment() = PhoneFragment.newInstance(currentLogin)
}

/**
 * Opens ProfileRecoveryPasswordFragment for the given phone.
 */
class PhoneFlow(val phone: String) : FragmentFlow() {
    override fun createFragment() = ProfileRecoveryPasswordFragment.newInstance(phone)
}

/**
 * Opens ProfileRecoveryConfirmFragment with ttl and phone, the same kind of pair EmailChangeData
 * passes with an e-mail address.
 */
class ConfirmCodeScreen(val ttl: Long, val phone: String) : FragmentFlow() {
    override fun createFragment() = ProfileRecoveryConfirmFragment.newInstance(ttl, phone)
}
