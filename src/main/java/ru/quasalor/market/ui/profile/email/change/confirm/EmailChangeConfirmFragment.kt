/*
 * Confirms an email change by a code sent to the new address. newInstance stores the ttl and email
 * in the fragment arguments. installModules binds the ttl into the fragment's scope as a
 * PrimitiveWrapper, so the presenter resolved from that scope can receive it. The presenter drives
 * a countdown, confirm and resend states through the view methods. Those methods share
 * textTimeRemaining, buttonResendCode and the progress views, so each one shows or hides only some
 * of them, and the visible result depends on the order of the presenter's calls.
 */
package ru.quasalor.market.ui.profile.email.change.confirm

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import androidx.core.os.bundleOf
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentEmailChangeConfirmBinding
import ru.quasalor.market.di.PrimitiveWrapper
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.profile.email.change.confirm.EmailChangeConfirmPresenter
import toothpick.Scope
import toothpick.config.Module
import unnamed.BaseFragment
import unnamed.EmailChangeConfirmView
import unnamed.gone
import unnamed.hideKeyboard
import unnamed.invisible
import unnamed.showSnackMessage
import unnamed.viewBinding
import unnamed.visible

class EmailChangeConfirmFragment : BaseFragment(R.layout.fragment_email_change_confirm),
    EmailChangeConfirmView {

    companion object {
        /**
         * Both values go into the arguments bundle, which Android restores when the fragment is
         * recreated, so the getters below still find them.
         */
        fun newInstance(ttl: Long, email: String): EmailChangeConfirmFragment {
            val fragment = EmailChangeConfirmFragment()
            fragment.arguments = bundleOf(
                "ttl" to ttl,
                "email" to email
            )
            return fragment
        }
    }

    @Inject
    lateinit var resourceManager: ResourceManager

    @InjectPresenter
    lateinit var presenterChange: EmailChangeConfirmPresenter

    @ProvidePresenter
    fun providePresenterChange(): EmailChangeConfirmPresenter =
        scope.getInstance(EmailChangeConfirmPresenter::class.java)

    private val binding by viewBinding(FragmentEmailChangeConfirmBinding::bind)

    /**
     * Bundle.getLong returns 0 for a missing key, so this check fails only when there are no
     * arguments at all, not when "ttl" alone is absent.
     */
    private val ttl: Long
        get() = requireNotNull(arguments?.getLong("ttl")) { "Ttl not found" }

    /**
     * getString returns null for a missing key, so a fragment built without an email fails here
     * with "Email not found".
     */
    private val email: String
        get() = requireNotNull(arguments?.getString("email")) { "Email not found" }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(object : Module() {
            init {
                // The ttl is read from the arguments when the module is created, so the arguments
                // must already be set.
                bind(PrimitiveWrapper::class.java).toInstance(PrimitiveWrapper(ttl))
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTexts()
        with(binding) {
            // The new address is inserted into the description text so the user sees where the
            // code was sent.
            textDescription.text = resourceManager.getFormattedMessage("email_change_confirm_description", email)
            buttonBack.setOnClickListener { onBackPressed() }
            buttonCancel.setOnClickListener { presenterChange.goToNextStep() }
            buttonResendCode.setOnClickListener { presenterChange.resendCode() }
            editCode.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val code = s.toString()
                    // Confirm automatically once all 4 digits are entered
                    if (code.length == 4) {
                        // This fires only when the length equals exactly 4. Typing "1234" calls
                        // confirmCode("1234"), and deleting a digit and retyping one sends the new
                        // four-digit code again.
                        presenterChange.confirmCode(code)
                        hideKeyboard()
                    }
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })
        }
    }

    private fun setupTexts() {
        with(binding) {
            buttonCancel.text = resourceManager.getMessage("email_change_confirm_action_cancel")
            textTitle.text = resourceManager.getMessage("email_change_confirm_title")
            buttonResendCode.text = resourceManager.getMessage("email_change_confirm_action_resend_code")
        }
    }

    /**
     * Every call makes the label visible again, which brings it back after setConfirmLoading or
     * setResendEnabled hid it.
     */
    override fun showTimeLeft(seconds: Long) {
        binding.textTimeRemaining.apply {
            text = resourceManager.getFormattedMessage("email_change_confirm_time_remaining", seconds.toString())
            visible()
        }
    }

    /**
     * When loading ends, the remaining-time label is not shown again here; it returns on the next
     * showTimeLeft call.
     */
    override fun setConfirmLoading(isVisible: Boolean) {
        with(binding) {
            // The code field is disabled during confirmation, so the code cannot be edited while
            // it is being checked.
            editCode.isEnabled = !isVisible
            if (isVisible) {
                textTimeRemaining.invisible()
                viewConfirmProgress.visible()
                viewResend.invisible()
            } else {
                viewConfirmProgress.gone()
                viewResend.visible()
            }
        }
    }

    /**
     * The parameter is named isVisible but it sets whether resending is offered. Enabling swaps
     * the countdown label for the button. Disabling removes the button and leaves the label hidden
     * until showTimeLeft shows it again.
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
     * When loading ends, only the progress is hidden; the resend button comes back through
     * setResendEnabled.
     */
    override fun setResendLoading(isVisible: Boolean) {
        with(binding) {
            if (isVisible) {
                // The button is removed so the resend progress takes its place.
                buttonResendCode.gone()
                viewResendProgress.visible()
            } else {
                viewResendProgress.gone()
            }
        }
    }

    override fun showError(message: String) {
        showSnackMessage(message)
    }

    /**
     * Both the back button and system back lead to presenter.goBack.
     */
    override fun onBackPressed() {
        presenterChange.goBack()
    }
}
