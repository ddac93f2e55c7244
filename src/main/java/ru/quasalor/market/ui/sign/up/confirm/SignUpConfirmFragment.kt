/*
 * Shows the sign-up code confirmation screen. It reads ttl and phone from its arguments and binds
 * ttl into the dependency scope the presenter is taken from. Button taps and the typed code are
 * forwarded to the presenter, which calls back through the view methods to swap the countdown
 * text, the resend button and the two progress indicators. Create it with newInstance, since both
 * argument getters throw when arguments are null.
 */
package ru.quasalor.market.ui.sign.up.confirm

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.di.PrimitiveWrapper
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.sign.up.confirm.SignUpConfirmPresenter
import toothpick.Scope
import toothpick.config.Module
import unnamed.BaseFragment
import unnamed.ConfirmCodeBinding
import unnamed.SignUpConfirmView
import unnamed.gone
import unnamed.hideKeyboard
import unnamed.invisible
import unnamed.showSnackMessage
import unnamed.viewBinding
import unnamed.visible
import javax.inject.Inject

class SignUpConfirmFragment: BaseFragment(R.layout.fragment_sign_up_confirm), SignUpConfirmView {

    companion object Factory {

        /**
         * Stores ttl and phone under the exact keys the ttl and phone getters read back.
         */
        fun newInstance(ttl: Long, phone: String) = SignUpConfirmFragment().apply {
            arguments = bundleOf(
                "ttl" to ttl,
                "phone" to phone
            )
        }
    }

    @Inject
    lateinit var resourceManager: ResourceManager

    @InjectPresenter
    lateinit var presenter: SignUpConfirmPresenter

    @ProvidePresenter
    fun providePresenter(): SignUpConfirmPresenter = scope.getInstance(SignUpConfirmPresenter::class.java)

    private val binding by viewBinding(ConfirmCodeBinding::bind)

    /**
     * Read from arguments on every access, not cached. If arguments exist but lack the key,
     * getLong yields 0 instead of throwing.
     */
    private val ttl get() = arguments?.getLong("ttl") ?: throw IllegalArgumentException("Ttl not found")

    private val phone get() = arguments?.getString("phone") ?: throw IllegalArgumentException("Phone not found")

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            object : Module() {
                init {
                    // Wraps ttl in PrimitiveWrapper so it can be injected by type. Because this
                    // reads arguments, they must already be set when modules are installed.
                    bind(PrimitiveWrapper::class.java).toInstance(PrimitiveWrapper(ttl))
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindLabels()
        // Fills the description template with the phone number passed in.
        binding.textDescription.text = resourceManager.getFormattedMessage("sign_up_confirm_description", phone)
        binding.buttonBack.setOnClickListener {
            onBackPressed()
        }
        binding.buttonCancel.setOnClickListener {
            presenter.navigateToMainScreen()
        }
        binding.buttonResendCode.setOnClickListener {
            presenter.resendCode()
        }
        binding.editCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every edit. Exactly four characters triggers confirmation, e.g. typing
                // the last digit of "1234". Deleting one digit and typing another submits again.
                s.toString().let { code ->
                    // Submit as soon as the four-character code is entered
                    if (code.length == 4) {
                        presenter.confirmSignUp(code)
                        hideKeyboard()
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })
    }

    private fun bindLabels() {
        binding.buttonCancel.text = resourceManager.getMessage("common_cancel")
        binding.textTitle.text = resourceManager.getMessage("auth_otpCode_title")
        binding.buttonResendCode.text = resourceManager.getMessage("auth_otpCode_resendButton")
    }

    /**
     * Each call overwrites the countdown text; 30 fills the template with "30".
     */
    override fun showTtl(seconds: Long) {
        binding.textTimeRemaining.text = resourceManager.getFormattedMessage("auth_otpCode_resend_info", seconds.toString())
        binding.textTimeRemaining.visible()
    }

    override fun showConfirmProgress(isVisible: Boolean) {
        // Locks the input while confirming, so the code cannot be changed mid-request.
        binding.editCode.isEnabled = !isVisible
        if (isVisible) {
            // Ending progress does not bring the countdown back; only showTtl makes it visible
            // again.
            binding.textTimeRemaining.invisible()
            binding.viewConfirmProgress.visible()
            binding.viewResend.invisible()
        } else {
            binding.viewConfirmProgress.gone()
            binding.viewResend.visible()
        }
    }

    override fun showResendCode(isVisible: Boolean) {
        if (isVisible) {
            // The countdown is made invisible rather than gone, so it keeps its space while the
            // resend button shows.
            binding.textTimeRemaining.invisible()
            binding.buttonResendCode.visible()
        } else {
            binding.buttonResendCode.gone()
        }
    }

    override fun showResendProgress(isVisible: Boolean) {
        if (isVisible) {
            // Stopping progress does not restore the button; that needs showResendCode(true).
            binding.buttonResendCode.gone()
            binding.viewResendProgress.visible()
        } else {
            binding.viewResendProgress.gone()
        }
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun onBackPressed() {
        // Both the back button and any caller of onBackPressed leave navigation to the presenter.
        presenter.navigateBack()
    }

}
