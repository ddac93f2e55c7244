/*
 * Runs the profile recovery screen where a user sets a new password for the phone number passed
 * in. The phone is read from the fragment arguments and bound into this screen's Toothpick scope,
 * and the presenter is taken from that same scope. The two typed passwords are handed to the
 * presenter. The presenter reports back through StatusView with a progress state, per-field errors
 * and snack messages. All visible texts are looked up in ResourceManager by key.
 */
package ru.quasalor.market.ui.profile.recovery.password

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentProfileRecoveryPasswordBinding
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.profile.recovery.password.ProfileRecoveryPasswordPresenter
import toothpick.Scope
import toothpick.config.Module
import unnamed.BaseFragment
import unnamed.StatusView
import unnamed.createErrorChangeListener
import unnamed.gone
import unnamed.hideKeyboard
import unnamed.invisible
import unnamed.setOnDoneAction
import unnamed.showSnackMessage
import unnamed.toPx
import unnamed.viewBinding
import unnamed.visible

class ProfileRecoveryPasswordFragment : BaseFragment(
    layoutRes = R.layout.fragment_profile_recovery_password
), StatusView {

    companion object {
        private const val PHONE = "phone"

        /**
         * Use this to create the screen, since the phone getter throws when the PHONE argument is
         * missing.
         */
        fun newInstance(phone: String) = ProfileRecoveryPasswordFragment().apply {
            arguments = bundleOf(PHONE to phone)
        }
    }

    @Inject
    lateinit var resourceManager: ResourceManager

    @InjectPresenter
    lateinit var presenter: ProfileRecoveryPasswordPresenter

    private val binding by viewBinding(FragmentProfileRecoveryPasswordBinding::bind)

    /**
     * Read from the arguments on every access, so it throws IllegalArgumentException when the
     * fragment has no arguments or no PHONE key.
     */
    private val phone get() = arguments?.getString(PHONE) ?: throw IllegalArgumentException("Phone not found")

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        // Makes the phone number from the arguments injectable in this screen's scope
        scope.installModules(
            object : Module() {
                init {
                    // The binding is keyed on the plain String type, so any String injected from
                    // this scope resolves to the phone number.
                    bind(String::class.java).toInstance(phone)
                }
            }
        )
    }

    @ProvidePresenter
    fun providePresenter(): ProfileRecoveryPasswordPresenter {
        // Taken from the scope so the presenter receives the phone bound in installModules.
        return scope.getInstance(ProfileRecoveryPasswordPresenter::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindTexts()
        setupScrollElevation()
        setupTextWatchers()
        setupClickListeners()
    }

    private fun bindTexts() = with(binding) {
        buttonSetPassword.text = resourceManager.getMessage("auth_passwordInput_send")
        buttonCancel.text = resourceManager.getMessage("sign_recovery_password_action_cancel")
        phonePassTitle.text = resourceManager.getMessage("auth_passwordPhone_title")
        passInputInfo.text = resourceManager.getMessage("auth_passwordInput_info")
        tilPassword.hint = resourceManager.getMessage("auth_passwordInput_password_hint")
        tilPasswordConfirm.hint = resourceManager.getMessage("auth_passwordInput_passwordConfirm_hint")
    }

    /**
     * While progress is shown both fields are disabled, so the values sent to changePassword
     * cannot be edited during the request.
     */
    override fun showSetPasswordProgress(isVisible: Boolean) = with(binding) {
        editPassword.isEnabled = !isVisible
        editPasswordConfirm.isEnabled = !isVisible

        if (isVisible) {
            buttonSetPassword.invisible()
            viewSetPasswordProgress.visible()
        } else {
            viewSetPasswordProgress.gone()
            buttonSetPassword.visible()
        }
    }

    /**
     * A false flag leaves any earlier error on that field untouched, because errors are only set
     * here.
     */
    override fun showFieldsHasError(passwordHasError: Boolean, passwordConfirmHasError: Boolean) = with(binding) {
        if (passwordHasError) {
            tilPassword.error = resourceManager.getMessage("auth_registration_invalidPassword")
        }

        if (passwordConfirmHasError) {
            tilPasswordConfirm.error = resourceManager.getMessage("auth_registration_passwordsMismatch")
        }
    }

    override fun showMessage(message: String) = showSnackMessage(message)

    /**
     * The system back action and the toolbar back button both go to onCloseClick, while the Cancel
     * button calls goBack instead.
     */
    override fun onBackPressed() {
        presenter.onCloseClick()
    }

    private fun setupScrollElevation() {
        binding.nestedScrollView.setOnScrollChangeListener { v, _, _, _, _ ->
            if (v.canScrollVertically(-1)) {
                binding.appbar.elevation = 8.toPx().toFloat()
            } else {
                binding.appbar.elevation = 0f
            }
        }
    }

    private fun setupTextWatchers() = with(binding) {
        editPassword.addTextChangedListener(tilPassword.createErrorChangeListener())
        editPasswordConfirm.addTextChangedListener(tilPasswordConfirm.createErrorChangeListener())
    }

    private fun setupClickListeners() = with(binding) {
        buttonBack.setOnClickListener { onBackPressed() }
        buttonCancel.setOnClickListener { presenter.goBack() }
        // Pressing done on the confirm field runs the same click handler as tapping the button.
        editPasswordConfirm.setOnDoneAction { buttonSetPassword.performClick() }

        buttonSetPassword.setOnClickListener {
            hideKeyboard()
            // Both fields are read at click time and sent unvalidated, so checking them is up to
            // the presenter.
            presenter.changePassword(editPassword.text.toString(), editPasswordConfirm.text.toString())
        }
    }
}
