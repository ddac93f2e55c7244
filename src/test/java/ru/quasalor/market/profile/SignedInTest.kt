package ru.quasalor.market.profile

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.quasalor.market.AppTest
import ru.quasalor.market.ui.common.contract.ContractFragment
import ru.quasalor.market.ui.common.region.RegionFragment
import ru.quasalor.market.ui.main.MainFragment
import toothpick.Toothpick

/** App tests that start signed in on the main screen, with taps on list rows and touch-opened fields. */
abstract class SignedInTest : AppTest() {

    fun <T> app(type: Class<T>): T = Toothpick.openScope("app scope").getInstance(type)

    /** Signs in as a person does: the region (kept), then the contract (kept), then the main screen. */
    fun openMain(): MainFragment {
        launch(signedIn = true)
        return fragment(MainFragment::class.java)
    }

    /** Taps the list row that shows [text]. */
    fun clickRow(text: String) {
        var row: View? = null
        until { row = rowOf(activity.window.decorView, text); row != null }
        row!!.performClick()
        until { true }
    }

    /** Lifts a finger off [id], as the fields that open another screen on touch expect. */
    fun touch(id: String) {
        view<View>(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        until { true }
    }

    private fun rowOf(root: View, text: String): View? = when {
        !root.isShown -> null
        root is TextView && root.text.toString() == text ->
            generateSequence(root as View) { it.parent as? View }.first { it.hasOnClickListeners() }
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { rowOf(root.getChildAt(it), text) }
        else -> null
    }
}
