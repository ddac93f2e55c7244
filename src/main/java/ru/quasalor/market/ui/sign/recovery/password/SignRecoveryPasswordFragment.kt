/*
 * Implements the screen for setting a new password during sign recovery for a given phone number.
 * newInstance puts the phone into the arguments, and installModules binds it as a String in the
 * Toothpick scope that createPresenter resolves the presenter from. Once the view exists, texts
 * come from ResourceManager and listeners are wired. Submitting hands both raw field values to the
 * presenter. The StatusView overrides switch the progress state, mark field errors and show
 * snackbar messages.
 */
package ru.quasalor.market.ui.sign.recovery.password

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.sign.recovery.password.SignRecoveryPasswordPresenter
import toothpick.Scope
import toothpick.config.Module
import unnamed.BaseFragment
import unnamed.SetPasswordBinding
import unnamed.StatusView
import unnamed.createErrorChangeListener
import unnamed.gone
import unnamed.hideKeyboard
import unnamed.invisible
import unnamed.toPx
import unnamed.visible
import unnamed.setOnDoneAction
import unnamed.showSnackMessage
import unnamed.viewBinding
import javax.inject.Inject

class SignRecoveryPasswordFragment : BaseFragment(R.layout.fragment_sign_recovery_password), StatusView {

    companion object {
        /**
         * The phone goes under the key "phone", the same key the phone getter reads, so it is kept
         * in the arguments Bundle across fragment recreation.
         */
        fun newInstance(
            phone: String
        ) = SignRecoveryPasswordFragment().apply {
            arguments = bundleOf(
                "phone" to phone,
            )
        }
    }

    @Inject
    lateinit var resourceManager: ResourceManager

    @InjectPresenter
    lateinit var presenter: SignRecoveryPasswordPresenter

    /**
     * Called through the generated binder's providePresenter, this resolves the presenter from the
     * scope, which by then needs the phone binding added in installModules.
     */
    @ProvidePresenter
    fun createPresenter(): SignRecoveryPasswordPresenter = scope.getInstance(
        SignRecoveryPasswordPresenter::class.java,
    )

    /**
     * The getter reads the arguments on every access and throws when the fragment was made without
     * the "phone" argument, for example without newInstance.
     */
    private val phone: String
        get() = arguments?.getString("phone") ?: throw IllegalArgumentException("Phone not found")

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        // Makes the phone number injectable into the presenter
        scope.installModules(
            object : Module() {
                init {
                    // The binding is for the plain String type, so any String injected from this
                    // scope receives the phone.
                    bind(String::class.java).toInstance(phone)
                }
            }
        )
    }

    private val binding by viewBinding(SetPasswordBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initializeUI()
    }

    private fun initializeUI() = with(binding) {
        buttonSetPassword.text = resourceManager.getMessage("auth_passwordInput_send")
        buttonCancel.text = resourceManager.getMessage("sign_recovery_password_action_cancel")
        phonePassTitle.text = resourceManager.getMessage("auth_passwordPhone_title")
        passInputInfo.text = resourceManager.getMessage("auth_passwordInput_info")

        tilPassword.hint = resourceManager.getMessage("auth_passwordInput_password_hint")
        tilPasswordConfirm.hint = resourceManager.getMessage("auth_passwordInput_passwordConfirm_hint")

        setupScrollElevation()
        setupValidation()
        setupClickListeners()
    }

    /**
     * While progress shows, both inputs are disabled and the button is made invisible, which keeps
     * its layout space. When progress ends, the indicator is gone and the button is shown again.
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
     * Errors are only set, never cleared here: a false flag leaves any earlier error on that field
     * as it is.
     */
    override fun showFieldsHasError(passwordHasError: Boolean, passwordConfirmHasError: Boolean) {
        if (passwordHasError) {
            binding.tilPassword.error = resourceManager.getMessage("auth_registration_invalidPassword")
        }

        if (passwordConfirmHasError) {
            binding.tilPasswordConfirm.error = resourceManager.getMessage("auth_registration_passwordsMismatch")
        }
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    /**
     * Both the system back and buttonBack lead to presenter.close, while buttonCancel calls
     * presenter.goBack instead.
     */
    override fun onBackPressed() {
        presenter.close()
    }

    private fun setupScrollElevation() = with(binding) {
        nestedScrollView.setOnScrollChangeListener { view, _, _, _, _ ->
            val canScroll = view.canScrollVertically(-1)

            // canScrollVertically(-1) is true once the content has moved away from the top. The
            // app bar then gets an elevation of 8 passed through toPx, and it goes back to 0 at
            // the top.
            if (canScroll) {
                appBar.elevation = 8.toPx().toFloat()
            } else {
                appBar.elevation = 0f
            }
        }
    }

    private fun setupValidation() = with(binding) {
        editPassword.addTextChangedListener(tilPassword.createErrorChangeListener())
        editPasswordConfirm.addTextChangedListener(tilPasswordConfirm.createErrorChangeListener())
    }

    private fun setupClickListeners() = with(binding) {
        buttonBack.setOnClickListener {
            onBackPressed()
        }

        buttonCancel.setOnClickListener {
            presenter.goBack()
        }

        // The keyboard's done action on the confirm field takes the same path as tapping the
        // submit button.
        editPasswordConfirm.setOnDoneAction {
            buttonSetPassword.performClick()
        }

        // The keyboard is hidden first. Both texts are sent unchecked, so matching and validity
        // are left to the presenter, which can report them through showFieldsHasError.
        buttonSetPassword.setOnClickListener {
            hideKeyboard()

            presenter.resetPassword(
                password = editPassword.text.toString(),
                passwordConfirm = editPasswordConfirm.text.toString(),
            )
        }
    }
}
