/*
 * Navigation targets for sign-in, sign-up and password recovery. Each one builds a new fragment
 * whenever createFragment is called. The screens without arguments are singletons, while the
 * others carry their phone and time-to-live values.
 */
package unnamed

import android.net.Uri
import androidx.fragment.app.Fragment
import ru.quasalor.market.ui.sign.`in`.SignInFragment
import ru.quasalor.market.ui.sign.recovery.confirm.SignRecoveryConfirmFragment
import ru.quasalor.market.ui.sign.recovery.password.SignRecoveryPasswordFragment
import ru.quasalor.market.ui.sign.up.SignUpFragment
import ru.quasalor.market.ui.sign.up.confirm.SignUpConfirmFragment
import ru.quasalor.market.ui.web.WebFragment

object SignInScreen : FragmentFlow() {
    override fun createFragment(): Fragment = SignInFragment.newInstance()
}

object SignUpScreen : FragmentFlow() {
    override fun createFragment(): Fragment = SignUpFragment.newInstance()
}

class SignUpCodeScreen(private val ttl: Long, private val phone: String) : FragmentFlow() {
    override fun createFragment(): Fragment = SignUpConfirmFragment.newInstance(ttl, phone)
}

class RecoveryConfirmScreen(private val phone: String) : FragmentFlow() {
    override fun createFragment(): Fragment = SignRecoveryPasswordFragment.newInstance(phone)
}

/**
 * ttl and phone are passed on unchanged, with no range or format check here.
 */
class RecoveryCodeScreen(private val ttl: Long, private val phone: String) : FragmentFlow() {
    override fun createFragment(): Fragment = SignRecoveryConfirmFragment.newInstance(ttl, phone)
}

/** The personal data consent text, shown by the web page fragment as an HTML document; [title] is not shown. */
class PdaDocumentScreen(title: String, private val text: String) : FragmentFlow() {
    /**
     * The text is percent-encoded so it survives inside the data URI; for example, <p>50%</p>
     * becomes %3Cp%3E50%25%3C%2Fp%3E.
     */
    override fun createFragment(): Fragment = WebFragment.newInstance("data:text/html;charset=utf-8," + Uri.encode(text))
}
