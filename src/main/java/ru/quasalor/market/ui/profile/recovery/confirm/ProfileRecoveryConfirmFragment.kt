/*
 * Drives the screen where the user confirms a profile recovery code. It reads a code lifetime and
 * a phone number from its arguments and publishes the lifetime into the injection scope as a
 * PrimitiveWrapper, where the presenter created from that scope can pick it up. User actions
 * (back, cancel, resend and entering a four-character code) are forwarded to a Moxy presenter. The
 * presenter then updates the screen through the view callbacks, which switch the countdown,
 * progress and resend views on and off. Arguments must be set, as newInstance does, before
 * installModules or onViewCreated run.
 */
package ru.quasalor.market.ui.profile.recovery.confirm

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import javax.inject.Inject
import toothpick.Scope
import toothpick.config.Module
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentProfileRecoveryConfirmBinding
import ru.quasalor.market.di.PrimitiveWrapper
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.profile.recovery.confirm.ProfileRecoveryConfirmPresenter
import unnamed.BaseFragment
import unnamed.ProfileRecoveryConfirmView
import unnamed.gone
import unnamed.hideKeyboard
import unnamed.invisible
import unnamed.showSnackMessage
import unnamed.viewBinding
import unnamed.visible

class ProfileRecoveryConfirmFragment : BaseFragment(R.layout.fragment_profile_recovery_confirm), ProfileRecoveryConfirmView {

    /**
     * Supplies every label and message on this screen by string key, including the formatted
     * description and countdown.
     */
    @Inject
    internal lateinit var resourceManager: ResourceManager

    @InjectPresenter
    lateinit var presenter: ProfileRecoveryConfirmPresenter

    private val binding by viewBinding(FragmentProfileRecoveryConfirmBinding::bind)

    /**
     * Throws only when arguments are null; Bundle.getLong returns 0 for a missing key, so an
     * absent ttl yields 0 rather than an exception.
     */
    private fun readTtl(): Long = this.arguments?.getLong("ttl")
        ?: throw IllegalArgumentException("Ttl not found")
    private fun readPhone(): String = this.arguments?.getString("phone")
        ?: throw IllegalArgumentException("Phone not found")

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        // Makes the code lifetime from the arguments available to the presenter
        scope.installModules(object: Module() {
            init {
                // readTtl runs here, during scope setup, so a fragment built without arguments
                // fails at this point, before any view exists.
                bind(PrimitiveWrapper::class.java).toInstance(PrimitiveWrapper(readTtl()))
            }
        })
    }

    @ProvidePresenter
    fun createPresenter(): ProfileRecoveryConfirmPresenter = scope.getInstance(ProfileRecoveryConfirmPresenter::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindLabels()
        // The phone number from the arguments is inserted into the formatted description text.
        binding.textDescription.text = resourceManager.getFormattedMessage("sign_recovery_confirm_description", readPhone())
        binding.buttonBack.setOnClickListener { onBackPressed() }
        binding.buttonCancel.setOnClickListener { presenter.navigateBackFromCode() }
        binding.buttonResendCode.setOnClickListener { presenter.resendCode() }
        binding.editCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s.toString()
                // The code is submitted as soon as all four digits are entered
                if (text.length == 4) {
                    // The check runs on every text change, so deleting a digit and typing it again
                    // submits the code a second time. A field grown past four characters, for
                    // example by pasting five, does not submit.
                    presenter.confirmRecoveryCode(text)
                    hideKeyboard()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    /**
     * Sets only the static texts; the description, countdown and dialog texts are filled
     * elsewhere.
     */
    fun bindLabels() {
        binding.buttonCancel.text = resourceManager.getMessage("sign_recovery_confirm_action_cancel")
        binding.textTitle.text = resourceManager.getMessage("sign_recovery_confirm_title")
        binding.buttonResendCode.text = resourceManager.getMessage("sign_recovery_confirm_action_resend_code")
    }

    override fun showTimeLeft(seconds: Long) {
        // The seconds value goes into the message as a string; for example, 45 becomes "45".
        binding.textTimeRemaining.text = resourceManager.getFormattedMessage("sign_recovery_confirm_time_remaining", "$seconds")
        binding.textTimeRemaining.visible()
    }

    override fun setCodeLoading(isVisible: Boolean) {
        // Input is disabled while a confirmation is loading, so the code cannot be edited
        // mid-request.
        binding.editCode.isEnabled = !isVisible
        if (isVisible) {
            // The countdown is hidden during loading and is shown again only by the next
            // showTimeLeft call, not when loading ends.
            binding.textTimeRemaining.invisible()
            binding.viewConfirmProgress.visible()
            binding.viewResend.invisible()
        } else {
            binding.viewConfirmProgress.gone()
            binding.viewResend.visible()
        }
    }

    /**
     * Hiding the button does not bring back the countdown text; that stays invisible until
     * showTimeLeft is called.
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
     * Ending resend loading does not restore the resend button; setResendEnabled decides that
     * separately.
     */
    override fun setResendLoading(isVisible: Boolean) {
        if (isVisible) {
            binding.buttonResendCode.gone()
            binding.viewResendProgress.visible()
        } else {
            binding.viewResendProgress.gone()
        }
    }

    override fun onCodeConfirmed() {
        // Dismissing the dialog in any way, including the OK button with its null listener,
        // triggers presenter.navigateBack.
        AlertDialog.Builder(requireContext()).apply {
            setTitle(resourceManager.getMessage("auth_passwordInput_success_title"))
            setMessage(resourceManager.getMessage("auth_passwordInput_changed_success_message"))
            setPositiveButton(resourceManager.getMessage("common_ok"), null)
            setOnDismissListener { presenter.navigateBack() }
        }.show()
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    /**
     * The back button and system back both route through the presenter rather than popping the fragment
     * directly.
     */
    override fun onBackPressed() {
        presenter.finish()
    }

    companion object {
        /**
         * The bundle keys here must match the ones readTtl and readPhone look up, otherwise those
         * readers throw or return 0.
         */
        fun newInstance(ttl: Long, phone: String) = ProfileRecoveryConfirmFragment().apply {
            arguments = bundleOf(
                "ttl" to ttl,
                "phone" to phone
            )
        }
    }
}
