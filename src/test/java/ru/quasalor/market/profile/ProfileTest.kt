package ru.quasalor.market.profile

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.SignInteractor
import ru.quasalor.market.ui.common.contract.ContractFragment
import ru.quasalor.market.ui.common.region.RegionFragment
import ru.quasalor.market.ui.profile.email.change.confirm.EmailChangeConfirmFragment
import ru.quasalor.market.ui.profile.main.ProfileMainFragment
import ru.quasalor.market.ui.profile.recovery.confirm.ProfileRecoveryConfirmFragment
import ru.quasalor.market.ui.sign.`in`.SignInFragment

/** The profile of the signed-in account and what it opens: contract, e-mail and password changes. */
class ProfileTest : SignedInTest() {

    private fun openProfile() {
        openMain()
        click("tab_profile")
        fragment(ProfileMainFragment::class.java)
        waitForText("ivanov@example.com")
    }

    private fun confirmDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        until { true }
    }

    @Test
    fun savesEditedNamesThenLogsOut() {
        openProfile()
        type("edit_first_name", "Пётр")
        click("button_save")
        waitForText("Данные сохранены")
        assertEquals("Пётр", app(AccountInteractor::class.java).account.firstName)
        click("button_sign_out")
        confirmDialog()
        fragment(SignInFragment::class.java)
    }

    @Test
    fun emptyFirstNameIsNotSaved() {
        openProfile()
        type("edit_last_name", "Петров")
        type("edit_first_name", "")
        click("button_save")
        until { view<TextInputLayout>("til_first_name").error == "Введите имя" }
        assertEquals("Иван", app(AccountInteractor::class.java).account.firstName)
    }

    @Test
    fun deletesTheAccountAfterConfirmation() {
        openProfile()
        click("button_delete_account")
        confirmDialog()
        fragment(SignInFragment::class.java)
        var error: Throwable? = null
        app(SignInteractor::class.java).signIn(PHONE, PASSWORD).subscribe({}, { error = it })
        until { error != null }
    }

    @Test
    fun choosesAContractShownBelowTheTitle() {
        openProfile()
        click("button_contract")
        fragment(ContractFragment::class.java)
        waitForText("№Д-2024/017")
        clickRow("№Д-2024/017")
        click("button_select")
        fragment(ProfileMainFragment::class.java)
        waitForText("ООО «СтройМир»")
        val top = { id: String -> IntArray(2).also { view<View>(id).getLocationInWindow(it) }[1] }
        assertTrue(top("text_contract_number") >= top("profile_title") + view<View>("profile_title").height)
    }

    @Test
    fun choosesTheRegion() {
        openProfile()
        click("button_region")
        fragment(RegionFragment::class.java)
        clickRow("Санкт-Петербург")
        click("button_select")
        fragment(ProfileMainFragment::class.java)
        until { view<TextView>("button_region").text == "Санкт-Петербург" }
        assertEquals("r2", app(AccountInteractor::class.java).account.region.id)
    }

    @Test
    fun changesTheEmailWithACodeAfterAWrongOne() {
        openProfile()
        touch("edit_email")
        type("edit_email", "new@example.com")
        click("button_get_code")
        fragment(EmailChangeConfirmFragment::class.java)
        type("edit_code", "0000")
        waitForText("Неверный код подтверждения")
        val countdown = view<TextView>("text_time_remaining").text.toString()
        until { view<TextView>("text_time_remaining").text.toString() != countdown }
        type("edit_code", server.confirmationCode())
        fragment(ProfileMainFragment::class.java)
        waitForText("new@example.com")
    }

    @Test
    fun malformedEmailIsRejected() {
        openProfile()
        touch("edit_email")
        type("edit_email", "new@example")
        click("button_get_code")
        waitForText("Некорректный e-mail")
    }

    @Test
    fun changesThePasswordWithACode() {
        openProfile()
        click("button_forgot_password")
        type("edit_password", "Newpass12")
        type("edit_password_confirm", "Newpass12")
        click("button_set_password")
        fragment(ProfileRecoveryConfirmFragment::class.java)
        type("edit_code", server.confirmationCode())
        until { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text == "Пароль изменён" }
        (ShadowDialog.getLatestDialog() as AlertDialog).dismiss()
        fragment(ProfileMainFragment::class.java)
        var signedIn = false
        app(SignInteractor::class.java).signIn(PHONE, "Newpass12").subscribe({ signedIn = true }, { throw it })
        until { signedIn }
    }
}
