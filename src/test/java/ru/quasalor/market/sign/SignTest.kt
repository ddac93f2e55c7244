package ru.quasalor.market.sign

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import ru.quasalor.market.AppTest
import ru.quasalor.market.ui.common.region.RegionFragment
import ru.quasalor.market.ui.main.MainFragment
import ru.quasalor.market.ui.sign.`in`.SignInFragment
import ru.quasalor.market.ui.sign.recovery.confirm.SignRecoveryConfirmFragment
import ru.quasalor.market.ui.sign.recovery.password.SignRecoveryPasswordFragment
import ru.quasalor.market.ui.sign.up.SignUpFragment
import ru.quasalor.market.ui.sign.up.confirm.SignUpConfirmFragment
import ru.quasalor.market.ui.web.WebFragment

/** Sign-in, sign-up with its region, documents and code, and password recovery, from the app's start. */
class SignTest : AppTest() {

    private fun openSignUp() {
        launch()
        click("button_sign_up")
        fragment(SignUpFragment::class.java)
    }

    private fun chooseRegion(title: String) {
        view<View>("edit_region").dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        fragment(RegionFragment::class.java)
        waitForText(title)
        val found = ArrayList<View>()
        activity.window.decorView.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT)
        found.first().performClick()
        click("button_select")
        fragment(SignUpFragment::class.java)
    }

    private fun sendSignUpCode() {
        openSignUp()
        chooseRegion("Санкт-Петербург")
        type("edit_phone", "9001112233")
        type("edit_first_name", "Пётр")
        type("edit_password", "Passw0rd")
        type("edit_password_confirm", "Passw0rd")
        click("check_box_accept_rules")
        click("button_sign_up")
        fragment(SignUpConfirmFragment::class.java)
    }

    @Test
    fun signInGoesThroughRegionAndContractToMainScreen() {
        launch(signedIn = true)
        fragment(MainFragment::class.java)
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

    @Test
    fun regionChosenInSignUpComesBackToTheForm() {
        openSignUp()
        chooseRegion("Санкт-Петербург")
        until { view<TextView>("edit_region").text.toString() == "Санкт-Петербург" }
    }

    @Test
    fun termsLinkOpensTheDocument() {
        openSignUp()
        var links: Array<ClickableSpan> = emptyArray()
        until {
            val text = view<TextView>("text_sign_up_accept_rules").text
            links = (text as? Spanned)?.getSpans(0, text.length, ClickableSpan::class.java) ?: emptyArray()
            links.size == 3
        }
        links.last().onClick(view("text_sign_up_accept_rules"))
        fragment(WebFragment::class.java)
    }

    @Test
    fun signUpSendsTheCodeToTheMaskedPhone() {
        sendSignUpCode()
        waitForText("Код отправлен на номер +7 (900) 111-22-33")
    }

    @Test
    fun signUpCodeOpensMainScreenAfterAWrongOne() {
        sendSignUpCode()
        type("edit_code", "0000")
        waitForText("Неверный код подтверждения")
        val countdown = view<TextView>("text_time_remaining").text.toString()
        until { view<TextView>("text_time_remaining").text.toString() != countdown }
        type("edit_code", "1234")
        fragment(MainFragment::class.java)
    }

    @Test
    fun recoveredPasswordSignsIn() {
        launch()
        click("button_forgot_password")
        type("edit_phone", "9000000000")
        click("button_get_code")
        fragment(SignRecoveryPasswordFragment::class.java)
        type("editPassword", "Newpass1")
        type("editPasswordConfirm", "Newpass1")
        click("buttonSetPassword")
        fragment(SignRecoveryConfirmFragment::class.java)
        type("edit_code", "1234")
        var dialog: AlertDialog? = null
        until { dialog = ShadowDialog.getLatestDialog() as? AlertDialog; dialog?.isShowing == true }
        dialog!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        fragment(SignInFragment::class.java)
        signIn(password = "Newpass1")
        fragment(RegionFragment::class.java)
    }

    @Test
    fun splashOpensMainScreenWhenSignedIn() {
        launch(signedIn = true)
        launch()
        fragment(MainFragment::class.java)
        assertEquals(null, activity.supportFragmentManager.fragments.firstOrNull { it is SignInFragment })
    }
}
