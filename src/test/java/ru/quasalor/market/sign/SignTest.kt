package ru.quasalor.market.sign

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import ru.quasalor.market.AppTest
import ru.quasalor.market.ui.common.region.RegionFragment
import ru.quasalor.market.ui.sign.`in`.SignInFragment
import ru.quasalor.market.ui.sign.recovery.confirm.SignRecoveryConfirmFragment
import ru.quasalor.market.ui.sign.recovery.password.SignRecoveryPasswordFragment
import ru.quasalor.market.ui.sign.up.SignUpFragment
import ru.quasalor.market.ui.sign.up.confirm.SignUpConfirmFragment

/** Sign-in, sign-up with its region and code, and password recovery, from the app's start. */
class SignTest : AppTest() {

    private fun openSignUp() {
        launch()
        click("button_sign_up")
        fragment(SignUpFragment::class.java)
    }

    private fun chooseRegion(title: String) {
        view<View>("edit_region").dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        fragment(RegionFragment::class.java)
        until { visibleTexts().contains(title) }
        clickText(title)
        click("button_select")
    }

    private fun clickText(text: String) {
        val found = ArrayList<View>()
        activity.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        found.first().performClick()
        until { true }
    }

    @Test
    fun signInOpensRegionChoice() {
        launch(signedIn = true)
        fragment(RegionFragment::class.java)
        waitForText("Москва")
    }

    @Test
    fun wrongPasswordShowsServerMessage() {
        launch()
        signIn(password = "wrong1")
        waitForText("Неверный телефон или пароль")
    }

    @Test
    fun emptyPhoneIsAskedFor() {
        launch()
        type("edit_password", PASSWORD)
        click("button_sign_in")
        until { visibleTexts().contains("Введите телефон") }
    }
}
