/*
 * Drives the sign-up form. It holds the chosen region and the cached consent text as state, and it
 * validates the form before asking SignInteractor to start sign-up. It also routes to the code,
 * region picker, web document and consent document screens. signUp can pass validation only after
 * setRegion has stored a region, because a null region fails the check.
 */
package ru.quasalor.market.presentation.sign.up

import androidx.fragment.app.Fragment

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.common.Region
import ru.quasalor.market.entity.web.WebType
import ru.quasalor.market.model.interactor.CommonInteractor
import ru.quasalor.market.model.interactor.SignInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.PdaDocumentScreen
import unnamed.RegionScreen
import unnamed.Router2
import unnamed.SignUpCodeScreen
import unnamed.SignUpView
import unnamed.WebScreen
import unnamed.formatUrl
import unnamed.isValidPassword
import unnamed.isValidPhone

@InjectViewState
class SignUpPresenter @Inject constructor(
    private val commonInteractor: CommonInteractor,
    private val signInteractor: SignInteractor,
    private val router: Router2,
    private val errorHandler: ErrorHandler
) : BasePresenter<SignUpView>() {

    /**
     * Null until setRegion runs. openRegionPicker passes the current value, possibly null, to the
     * picker.
     */
    private var region: Region? = null
    /**
     * Set only by a successful load in loadPdaText, and reused by later calls without a new
     * request.
     */
    private var pdaText: String? = null

    fun signUp(
        phone: String,
        name: String,
        surname: String,
        patronymic: String,
        password: String,
        passwordConfirm: String
    ) {
        if (validateFields(phone, name, password, passwordConfirm)) return

        // region!! cannot throw here, because validateFields returned false, which requires region
        // to be non-null. Only its id is sent.
        signInteractor
            .startSignUp(phone, name, surname, patronymic, password, region!!.id)
            .doOnSubscribe { viewState.showLoading(true) }
            .doFinally { viewState.showLoading(false) }
            .subscribe({ id ->
                router.navigateTo(SignUpCodeScreen(id, phone))
            }, {
                errorHandler.handleGenericError(it) { errorText ->
                    viewState.showMessage(errorText)
                }
            })
            .connect()
    }

    /**
     * Stores the region for validation and the request, and echoes it to the view so the field
     * shows the choice.
     */
    fun setRegion(region: Region) {
        this.region = region
        viewState.onRegionSelected(region)
    }

    fun openRegionPicker(target: Fragment) {
        router.navigateTo(
            RegionScreen(
                target,
                region,
                RegionScreen.RegionFlowMode.SIGN_UP
            )
        )
    }

    fun openWebDocument(type: WebType) {
        // Only privacy policy and service terms open a web screen, and any other WebType is
        // ignored.
        when (type) {
            WebType.PRIVACY_POLICY -> {
                router.navigateTo(WebScreen(commonInteractor.privacyPolicy.formatUrl()))
            }
            WebType.SERVICE_TERMS -> {
                router.navigateTo(WebScreen(commonInteractor.serviceTerms.formatUrl()))
            }
            else -> Unit
        }
    }

    /**
     * Opens the consent document with a fixed title and the caller's text rather than the cached
     * pdaText.
     */
    fun openPdaDocument(pda: String) {
        router.navigateTo(
            PdaDocumentScreen(
                "Согласие на обработку\nперсональных данных",
                pda
            )
        )
    }

    fun goBack() = router.goBack()

    // Returns true when any field is invalid; the errors are shown on the view.
    private fun validateFields(
        phone: String,
        name: String,
        password: String,
        confirmPassword: String
    ): Boolean {
        val loginInvalid = !phone.isValidPhone()
        // Only the first name is required, so surname and patronymic may be blank.
        val firtNameInvalid = name.isBlank()
        val regionInvalid = region == null
        val passwordInvalid = !password.isValidPassword()
        val confirmPasswordInvalid = password != confirmPassword
        // All five checks run before reporting, so the view can mark every bad field at once.
        if (loginInvalid || firtNameInvalid || regionInvalid || passwordInvalid || confirmPasswordInvalid) {
            viewState.showFieldErrors(
                loginInvalid,
                firtNameInvalid,
                regionInvalid,
                passwordInvalid,
                confirmPasswordInvalid
            )
            return true
        }
        return false
    }

    /**
     * The links come from the configuration and may be null. After a failed load the links still
     * appear with pdaText null, and a later call requests the text again.
     */
    fun loadPdaText() {
        if (pdaText != null) {
            viewState.showTermsLinks(pdaText, commonInteractor.configuration.configuration?.privacyPolicy, commonInteractor.configuration.configuration?.serviceTerms)
        } else {
            commonInteractor.loadPdaConfirmationText()
                .subscribe({
                    pdaText = it.pdaText
                    viewState.showTermsLinks(pdaText, commonInteractor.configuration.configuration?.privacyPolicy, commonInteractor.configuration.configuration?.serviceTerms)
                }, {
                    viewState.showTermsLinks(pdaText, commonInteractor.configuration.configuration?.privacyPolicy, commonInteractor.configuration.configuration?.serviceTerms)
                })
                .connect()
        }
    }
}
