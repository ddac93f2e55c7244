/*
 * Shows the sign-up form and hands all decisions to SignUpPresenter, which calls back through the
 * SignUpView methods to show region, loading, field errors, messages and terms links. In
 * onViewCreated, texts come from ResourceManager, then the phone mask, the error-clearing watchers
 * and the click listeners are attached. Input flows out only through presenter.signUp, while the
 * chosen region returns from the picker's activity result to presenter.setRegion. The submit
 * button turns on and off only when the terms checkbox is toggled.
 */
package ru.quasalor.market.ui.sign.up

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.text.HtmlCompat

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentSignUpBinding
import ru.quasalor.market.entity.common.Region
import ru.quasalor.market.entity.web.WebType
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.sign.up.SignUpPresenter

import unnamed.BaseFragment
import unnamed.MaskedInputHelper
import unnamed.SignUpView
import unnamed.clearError
import unnamed.createErrorChangeListener
import unnamed.getColor
import unnamed.gone
import unnamed.hideKeyboard
import unnamed.invisible
import unnamed.setOnDoneAction
import unnamed.setOnNextAction
import unnamed.setOnTouchAction
import unnamed.showSnackMessage
import unnamed.toPx
import unnamed.viewBinding
import unnamed.visible

class SignUpFragment : BaseFragment(R.layout.fragment_sign_up), SignUpView {

    /**
     * Moxy creates this presenter through createPresenter and keeps it across view recreation, so
     * view state must be restored through the SignUpView callbacks.
     */
    @InjectPresenter
    lateinit var presenter: SignUpPresenter

    @Inject
    lateinit var resourceManager: ResourceManager

    /**
     * The binding is tied to the fragment's view, so it is valid only between onViewCreated and
     * view destruction.
     */
    private val binding by viewBinding(FragmentSignUpBinding::bind)

    companion object {
        fun newInstance() = SignUpFragment()
    }

    @ProvidePresenter
    fun createPresenter(): SignUpPresenter {
        // Takes the presenter from the fragment's dependency scope, so it gets the same injected
        // graph as resourceManager.
        return scope.getInstance(SignUpPresenter::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindStrings()
        setupScrollListener()
        setupPhoneMask()
        setupErrorClearing()
        setupListeners()
    }

    /**
     * Every visible label and hint comes from ResourceManager by key, so nothing on the form is
     * fixed in the layout text.
     */
    private fun bindStrings() {
        binding.signUpTitle.text = resourceManager.getMessage("auth_registration_title")
        binding.tilPhone.hint = resourceManager.getMessage("auth_registration_phoneNumber_hint")
        binding.tilFirstName.hint = resourceManager.getMessage("auth_registration_firstName_hint")
        // The patronymic field gets the surname hint key and the last-name field gets the
        // secondName key.
        binding.tilPatronymic.hint = resourceManager.getMessage("auth_registration_surname_hint")
        binding.tilLastName.hint = resourceManager.getMessage("auth_registration_secondName_hint")
        binding.tilRegion.hint = resourceManager.getMessage("auth_registration_region")
        binding.signUpPasswordTitle.text = resourceManager.getMessage("auth_registration_password_title")
        binding.signUpPasswordSubtitle.text = resourceManager.getMessage("auth_registration_password_subtitle")
        binding.tilPassword.hint = resourceManager.getMessage("auth_registration_password_hint")
        binding.tilPasswordConfirm.hint = resourceManager.getMessage("auth_registration_passwordConfirm_hint")
        binding.buttonSignUp.text = resourceManager.getMessage("auth_registration_buttonRegister_title")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the terms text is rebuilt whenever the presenter answers
        // through showTermsLinks.
        presenter.loadPdaText()
    }

    override fun onRegionSelected(region: Region) {
        binding.editRegion.setText(region.title)
    }

    /**
     * Blocks editing while a request runs. The button is made invisible rather than gone, so it
     * keeps its space and the layout does not jump when the progress view appears.
     */
    override fun showLoading(isVisible: Boolean) {
        binding.editPhone.isEnabled = !isVisible
        binding.editFirstName.isEnabled = !isVisible
        binding.editLastName.isEnabled = !isVisible
        binding.editPatronymic.isEnabled = !isVisible
        binding.editRegion.isEnabled = !isVisible
        binding.editPassword.isEnabled = !isVisible
        binding.editPasswordConfirm.isEnabled = !isVisible
        if (isVisible) {
            binding.buttonSignUp.invisible()
            binding.viewSignUpProgress.visible()
        } else {
            binding.viewSignUpProgress.gone()
            binding.buttonSignUp.visible()
        }
    }

    /**
     * Only sets errors for flagged fields and leaves the rest as they are. The watchers from
     * setupErrorClearing and the phone mask clear each error once its field is edited.
     */
    override fun showFieldErrors(
        phoneHasError: Boolean,
        nameHasError: Boolean,
        regionHasError: Boolean,
        passwordHasError: Boolean,
        passwordConfirmHasError: Boolean
    ) {
        if (phoneHasError) {
            binding.tilPhone.error = resourceManager.getMessage("sign_up_error_phone")
        }
        if (nameHasError) {
            binding.tilFirstName.error = resourceManager.getMessage("sign_up_error_name")
        }
        if (regionHasError) {
            binding.tilRegion.error = resourceManager.getMessage("sign_up_error_region")
        }
        if (passwordHasError) {
            binding.tilPassword.error = resourceManager.getMessage("auth_registration_invalidPassword")
        }
        if (passwordConfirmHasError) {
            binding.tilPasswordConfirm.error = resourceManager.getMessage("auth_registration_passwordsMismatch")
        }

        // Scroll to the first field that has an error
        when {
            phoneHasError ->
                binding.scrollView.scrollTo(0, (binding.tilPhone.parent.parent as View).top + binding.tilPhone.top - 64.toPx())

            nameHasError ->
                binding.scrollView.scrollTo(0, (binding.tilFirstName.parent.parent as View).top + binding.tilFirstName.top - 64.toPx())

            regionHasError ->
                binding.scrollView.scrollTo(0, (binding.tilRegion.parent.parent as View).top + binding.tilRegion.top - 64.toPx())

            passwordHasError ->
                binding.scrollView.scrollTo(0, (binding.tilPassword.parent.parent as View).top + binding.tilPassword.top - 64.toPx())

            passwordConfirmHasError ->
                binding.scrollView.scrollTo(
                    0,
                    (binding.tilPasswordConfirm.parent.parent as View).top + binding.tilPasswordConfirm.top - 64.toPx()
                )
        }
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun showTermsLinks(pda: String?, privacyPolicy: String?, serviceTerms: String?) {
        setupTermsLinks(pda, privacyPolicy, serviceTerms)
    }

    override fun onBackPressed() {
        presenter.goBack()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 1 with RESULT_OK is handled here. A missing or non-Region "region"
        // extra is ignored without an error, and every other result goes to the base class.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            (data?.getSerializableExtra("region") as? Region)?.let {
                presenter.setRegion(it)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun setupScrollListener() {
        // Gives the app bar an 8 dp shadow only while the content can still scroll up, meaning it
        // is scrolled away from the top.
        binding.scrollView.setOnScrollChangeListener { v: View, _, _, _, _ ->
            if (v.canScrollVertically(-1)) {
                binding.appbar.elevation = 8.toPx().toFloat()
            } else {
                binding.appbar.elevation = 0f
            }
        }
    }

    /**
     * Builds the terms sentence by filling three link labels into one formatted message and
     * parsing it as HTML. Each label is then found again by its first occurrence in the parsed
     * text, so the labels must survive HTML parsing unchanged.
     */
    private fun setupTermsLinks(pda: String?, privacyPolicy: String?, serviceTerms: String?) {
        val str: Spanned = HtmlCompat.fromHtml(
            resourceManager.getFormattedMessage("auth_registration_bottomInfo", resourceManager.getMessage("auth_registration_serviceTerms"), resourceManager.getMessage("auth_registration_privacyPolicy"), resourceManager.getMessage("auth_registration_pda")),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        val strBuilder = SpannableStringBuilder(str)
        val startSpanLicense = strBuilder.indexOf(
            resourceManager.getMessage("auth_registration_serviceTerms"), 0, false
        )
        val endSpanLicense = startSpanLicense + resourceManager.getMessage("auth_registration_serviceTerms").length

        val startSpanTerm = strBuilder.indexOf(
            resourceManager.getMessage("auth_registration_privacyPolicy"), 0, false
        )
        val endSpanTerm = startSpanTerm + resourceManager.getMessage("auth_registration_privacyPolicy").length

        val startSpanPda = strBuilder.indexOf(
            resourceManager.getMessage("auth_registration_pda"), 0, false
        )
        val endSpanPda = startSpanPda + resourceManager.getMessage("auth_registration_pda").length

        // A clickable span is attached only when its document argument is non-null, so a missing
        // link leaves its label as plain text.
        serviceTerms?.let {
            strBuilder.setSpan(object : ClickableSpan() {
                override fun onClick(textView: View) {
                    presenter.openWebDocument(WebType.SERVICE_TERMS)
                }
            }, startSpanLicense, endSpanLicense, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        privacyPolicy?.let {
            strBuilder.setSpan(object : ClickableSpan() {
                override fun onClick(textView: View) {
                    presenter.openWebDocument(WebType.PRIVACY_POLICY)
                }
            }, startSpanTerm, endSpanTerm, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        pda?.let {
            strBuilder.setSpan(object : ClickableSpan() {
                override fun onClick(textView: View) {
                    // Unlike the other two links, this one passes the pda string itself to the
                    // presenter instead of a WebType.
                    presenter.openPdaDocument(pda)
                }
            }, startSpanPda, endSpanPda, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.textSignUpAcceptRules.text = strBuilder
        // Without LinkMovementMethod, ClickableSpan taps would not reach onClick.
        binding.textSignUpAcceptRules.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setupPhoneMask() {
        MaskedInputHelper
            .setup(
                binding.editPhone,
                "+7 ([000]) [000]-[00]-[00]",
                object : MaskedInputHelper.MaskListener {
                    // The mask listener stands in for the error-clearing text watcher on the phone
                    // field. It clears the phone error on any change, whether or not the mask is
                    // complete.
                    override fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String) {
                        binding.tilPhone.clearError()
                    }
                }).setAutocomplete(true)
    }

    private fun setupErrorClearing() {
        // Patronymic and last name get no watcher, because showFieldErrors never sets errors on
        // them.
        binding.editFirstName.addTextChangedListener(binding.tilFirstName.createErrorChangeListener())
        binding.editRegion.addTextChangedListener(binding.tilRegion.createErrorChangeListener())
        binding.editPassword.addTextChangedListener(binding.tilPassword.createErrorChangeListener())
        binding.editPasswordConfirm.addTextChangedListener(binding.tilPasswordConfirm.createErrorChangeListener())
    }

    private fun setupListeners() {
        // The enabled state of the button changes only here, on checkbox changes.
        binding.checkBoxAcceptRules.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                enableSubmitButton()
            } else {
                disableSubmitButton()
            }
        }

        binding.buttonBack.setOnClickListener {
            onBackPressed()
        }

        // Pressing next on the last name opens the region picker instead of moving focus, because
        // the region field is filled only from the picker.
        binding.editLastName.setOnNextAction {
            presenter.openRegionPicker(this)
        }

        binding.editRegion.setOnTouchAction {
            presenter.openRegionPicker(this)
        }

        // Done on the last field goes through the same click path, so the keyboard is hidden and
        // presenter.signUp is called in the same way.
        binding.editPasswordConfirm.setOnDoneAction {
            binding.buttonSignUp.performClick()
        }

        binding.buttonSignUp.setOnClickListener {
            hideKeyboard()
            // The region is not read from the field; the presenter keeps the Region passed to
            // setRegion.
            presenter.signUp(
                binding.editPhone.text.toString(),
                binding.editFirstName.text.toString(),
                binding.editLastName.text.toString(),
                binding.editPatronymic.text.toString(),
                binding.editPassword.text.toString(),
                binding.editPasswordConfirm.text.toString()
            )
        }
    }

    /**
     * Pairs isEnabled with a background colour so the disabled state is visible.
     */
    private fun disableSubmitButton() {
        binding.buttonSignUp.isEnabled = false
        binding.buttonSignUp.setBackgroundColor(getColor(2131034358))
    }

    /**
     * Reverses disableSubmitButton, using a different colour resource.
     */
    private fun enableSubmitButton() {
        binding.buttonSignUp.isEnabled = true
        binding.buttonSignUp.setBackgroundColor(getColor(2131034343))
    }
}
