/*
 * Shared Robolectric harness: each test gets a started MarketServer beforehand, and afterwards the
 * server is stopped and Toothpick's scopes are reset. Tests drive the UI through launch and the
 * helpers, all of which poll with until. until drains the main looper and sleeps between checks,
 * so work on other threads can post its results. View and text lookups only consider views that
 * are shown.
 */
package ru.quasalor.market

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import marketserver.MarketServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.quasalor.market.ui.ApplicationActivity
import ru.quasalor.market.ui.common.contract.ContractFragment
import ru.quasalor.market.ui.common.region.RegionFragment
import ru.quasalor.market.ui.main.MainFragment
import toothpick.Toothpick

/**
 * Base of the app tests: a fresh server replacement on the port that surefire's market.apiUrl names,
 * the app started as Android starts it, and helpers that wait for the app's background work.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: MarketServer
    lateinit var activity: ApplicationActivity

    @Before
    fun startServer() {
        // The port comes from the market.server.port system property. If that property is absent
        // or not a number, setup fails with an exception.
        server = MarketServer(System.getProperty("market.server.port").toInt())
        server.start()
    }

    @After
    fun stopServer() {
        server.stop()
        // Resetting Toothpick drops every scope, so the next test's app builds new instances
        // instead of reusing this test's state.
        Toothpick.reset()
    }

    /**
     * Starts the activity; with [signedIn] the seeded account signs in as a person does: sign-in, the
     * region (kept), the contract ([chooseContract] may pick another), then the main screen.
     */
    fun launch(signedIn: Boolean = false, chooseContract: () -> Unit = {}): ApplicationActivity {
        activity = Robolectric.buildActivity(ApplicationActivity::class.java).setup().get()
        if (signedIn) {
            waitForText("Войти")
            signIn()
            fragment(RegionFragment::class.java)
            click("button_select")
            fragment(ContractFragment::class.java)
            // chooseContract runs while ContractFragment is resumed, before the select button
            // confirms the choice.
            chooseContract()
            click("button_select")
            fragment(MainFragment::class.java)
        }
        return activity
    }

    fun signIn(phone: String = PHONE, password: String = PASSWORD) {
        type("edit_phone", phone)
        type("edit_password", password)
        click("button_sign_in")
    }

    /** Runs the main looper until [condition] holds, letting Rx work on other threads finish. */
    fun until(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Idling first lets tasks posted to the main looper run, including results handed over
            // from other threads. As a result, until { true } simply drains the looper once.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // The deadline is checked after the condition, so the condition is evaluated at least
            // once even with a zero timeout. With the default 10_000 ms and 20 ms sleeps, it polls
            // about 500 times at most.
            check(System.currentTimeMillis() < end) {
                "timed out; the screen shows: ${visibleTexts()}, its dialogs: ${ShadowDialog.getShownDialogs().map { visibleTexts(it.window!!.decorView) }}"
            }
            Thread.sleep(20)
        }
    }

    fun waitForText(text: String) = until { visibleTexts().any { it.contains(text) } }

    /** The texts of the shown text views (labels, fields, buttons), top to bottom. */
    fun visibleTexts(root: View = activity.window.decorView): List<String> {
        // isShown is false when the view or any ancestor is hidden, so whole hidden subtrees are
        // skipped.
        if (!root.isShown) return emptyList()
        val own = (root as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        val children = (root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { visibleTexts(group.getChildAt(it)) } }
        return listOfNotNull(own) + children.orEmpty()
    }

    fun <T : View> view(id: String): T {
        val res = activity.resources.getIdentifier(id, "id", activity.packageName)
        var found: T? = null
        until { found = shownView(activity.window.decorView, res); found != null }
        // The cast inside shownView is unchecked, so asking for the wrong T fails with a
        // ClassCastException where the caller uses the result.
        return found!!
    }

    fun click(id: String) {
        view<View>(id).performClick()
        until { true }
    }

    fun type(id: String, text: String) {
        // Sets the text directly, so text watchers fire but no key or IME events are sent.
        view<TextView>(id).text = text
        until { true }
    }

    /** The resumed fragment of [type] anywhere in the activity's fragment tree, once it is there. */
    fun <T : Fragment> fragment(type: Class<T>): T {
        var found: T? = null
        until { found = find(activity.supportFragmentManager, type); found != null }
        return found!!
    }

    private fun <T : Fragment> find(manager: FragmentManager, type: Class<T>): T? = manager.fragments.firstNotNullOfOrNull {
        // A fragment of the requested type that is not resumed is not returned; the search
        // continues into its child fragments instead.
        if (type.isInstance(it) && it.isResumed) type.cast(it) else find(it.childFragmentManager, type)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> shownView(root: View, id: Int): T? {
        if (!root.isShown) return null
        if (root.id == id) return root as T
        val group = root as? ViewGroup ?: return null
        return (0 until group.childCount).firstNotNullOfOrNull { shownView(group.getChildAt(it), id) }
    }

    companion object {
        const val PHONE = "79000000000"
        const val PASSWORD = "password1"
    }
}
