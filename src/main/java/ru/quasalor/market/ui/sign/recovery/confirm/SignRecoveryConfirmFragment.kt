/*
 * Runs the screen where the user enters a four-character recovery code sent to a phone number.
 * newInstance puts ttl and phone into the arguments bundle, and the getters read them back when
 * needed. ttl is also bound into this screen's dependency scope so the presenter can get it. User
 * actions (back, cancel, resend, code entry) are passed to the presenter. The presenter then
 * drives the screen through the RecoveryConfirmView callbacks, which switch the countdown,
 * progress and resend views on and off.
 */
package ru.quasalor.market.ui.sign.recovery.confirm

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.di.PrimitiveWrapper
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.sign.recovery.confirm.SignRecoveryConfirmPresenter
import toothpick.Scope
import toothpick.config.Module
import unnamed.BaseFragment
import unnamed.ConfirmCodeBinding
import unnamed.RecoveryConfirmView
import unnamed.gone
import unnamed.hideKeyboard
import unnamed.invisible
import unnamed.showSnackMessage
import unnamed.viewBinding
import unnamed.visible
import javax.inject.Inject

class SignRecoveryConfirmFragment : BaseFragment(R.layout.fragment_sign_recovery_confirm), RecoveryConfirmView {

    val binding by viewBinding(ConfirmCodeBinding::bind)

    @InjectPresenter
    lateinit var presenter: SignRecoveryConfirmPresenter

    @ProvidePresenter
    fun providePresenter(): SignRecoveryConfirmPresenter = scope.getInstance(SignRecoveryConfirmPresenter::class.java)

    @Inject
    lateinit var resourceManager: ResourceManager

    /**
     * Bundle.getLong returns 0 for a missing key, so this exception is thrown only when no
     * arguments bundle is set at all.
     */
    private val ttl: Long
        get() = arguments?.getLong("ttl")
            ?: throw IllegalArgumentException("Ttl not found")

    /**
     * getString returns null for a missing key, so this throws when either the bundle or the phone
     * entry is missing.
     */
    private val phone: String
        get() = arguments?.getString("phone")
            ?: throw IllegalArgumentException("Phone not found")

    /**
     * ttl is read once here and wrapped, so the arguments must already be set (as newInstance
     * does) before the scope is installed.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        // Makes the ttl argument injectable within this screen's scope
        scope.installModules(
            object : Module() {
                init {
                    bind(PrimitiveWrapper::class.java).toInstance(PrimitiveWrapper(ttl))
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupTexts()

        binding.textDescription.text = resourceManager.getFormattedMessage(
            "sign_recovery_confirm_description",
            phone
        )

        // The on-screen back button takes the same path as the system back, which opens sign-in.
        binding.buttonBack.setOnClickListener {
            onBackPressed()
        }

        binding.buttonCancel.setOnClickListener {
            presenter.closeScreen()
        }


        binding.buttonResendCode.setOnClickListener {
            presenter.resendCode()
        }

        binding.editCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            // This runs on every edit and checks for exactly four characters. Typing the fourth
            // digit submits, and pasting five characters does not. Deleting from five characters
            // back to four submits again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val code = s.toString()
                // Submit as soon as a full four-character code has been entered
                if (code.length == 4) {
                    presenter.confirmCode(code)
                    hideKeyboard()
                }
            }
        })
    }

    private fun setupTexts() {
        binding.buttonCancel.text = resourceManager.getMessage(
            "sign_recovery_confirm_action_cancel",
        )

        binding.textTitle.text = resourceManager.getMessage("sign_recovery_confirm_title")

        binding.buttonResendCode.text = resourceManager.getMessage(
            "sign_recovery_confirm_action_resend_code",
        )
    }

    override fun showTimeLeft(seconds: Long) {
        binding.textTimeRemaining.text = resourceManager.getFormattedMessage(
            "sign_recovery_confirm_time_remaining",
            seconds.toString()
        )

        binding.textTimeRemaining.visible()
    }

    /**
     * Showing progress blocks further input. Hiding it does not bring back the countdown text,
     * which only showTimeLeft makes visible again.
     */
    override fun setProgressVisible(isVisible: Boolean) {
        binding.editCode.isEnabled = !isVisible

        if (isVisible) {
            binding.textTimeRemaining.invisible()
            binding.viewConfirmProgress.visible()
            binding.viewResend.invisible()
        } else {
            binding.viewConfirmProgress.gone()
            binding.viewResend.visible()
        }
    }

    /**
     * Despite its name, the flag switches the resend button. Enabling it replaces the countdown
     * with the button, while disabling it only removes the button.
     */
    override fun setResendEnabled(isVisible: Boolean) {
        if (isVisible) {
            binding.textTimeRemaining.invisible()
            binding.buttonResendCode.visible()
        } else {
            binding.buttonResendCode.gone()
        }
    }

    /**
     * Showing progress only swaps out the button; hiding it leaves the button gone until
     * setResendEnabled(true) is called.
     */
    override fun setResendProgressVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.buttonResendCode.gone()
            binding.viewResendProgress.visible()
        } else {
            binding.viewResendProgress.gone()
        }
    }

    /**
     * A positive button with a null listener still closes the dialog. So OK, back and an outside
     * tap all reach the dismiss listener and call goBack.
     */
    override fun onCodeConfirmed() {
        val dialog = AlertDialog.Builder(requireContext())

        dialog.setTitle(resourceManager.getMessage("auth_passwordInput_success_title"))
        dialog.setMessage(resourceManager.getMessage("auth_passwordInput_success_message"))
        dialog.setPositiveButton(resourceManager.getMessage("common_ok"), null)
        dialog.setOnDismissListener {
            presenter.goBack()
        }
        dialog.show()
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun onBackPressed() {
        presenter.openSignIn()
    }

    companion object {

        /**
         * The keys written here must match the ones the ttl and phone getters read.
         */
        fun newInstance(
            ttl: Long,
            phone: String,
        ): SignRecoveryConfirmFragment {
            return SignRecoveryConfirmFragment().apply {
                arguments = bundleOf(
                    "ttl" to ttl,
                    "phone" to phone
                )
            }
        }
    }
}
