package ru.quasalor.market.ui.sign.recovery.confirm

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.di.PrimitiveWrapper
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.sign.recovery.confirm.SignRecoveryConfirmPresenter
import toothpick.Scope
import toothpick.config.Module
import unnamed.AlertDialog
import unnamed.BaseFragment
import unnamed.BundleBuilder
import unnamed.FragmentSignRecoveryConfirmBinding
import unnamed.SignRecoveryConfirmView
import unnamed.hideKeyboardFromFragment
import unnamed.makeGone
import unnamed.makeInvisible
import unnamed.makeVisible
import unnamed.showSnackMessageOptional
import unnamed.viewBinding
import javax.inject.Inject

class SignRecoveryConfirmFragment : BaseFragment(R.layout.fragment_sign_recovery_confirm), SignRecoveryConfirmView {

    val binding by viewBinding(FragmentSignRecoveryConfirmBinding::bind)

    @InjectPresenter
    lateinit var presenter: SignRecoveryConfirmPresenter

    @ProvidePresenter
    fun providePresenter(): SignRecoveryConfirmPresenter = scope.getInstance(SignRecoveryConfirmPresenter::class.java)

    @Inject
    lateinit var resourceManager: ResourceManager

    /**
     * Bundle.getLong returns 0 for a missing key, so this never throws once arguments exist; only
     * a null arguments bundle reaches the exception.
     */
    private val ttl: Long
        get() = arguments?.getLong("ttl")
            ?: throw IllegalArgumentException("Ttl not found")

    /**
     * Read fresh from arguments on every access; throws if newInstance was bypassed and no phone
     * was passed.
     */
    private val phone: String
        get() = arguments?.getString("phone")
            ?: throw IllegalArgumentException("Phone not found")

    /**
     * Runs before presenter creation, so the presenter obtained from this scope can receive the
     * wrapped ttl.
     */
    override fun injectScope(scope: Scope) {
        super.injectScope(scope)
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

        binding.buttonBack.setOnClickListener {
            onCancel()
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

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val code = s.toString()
                // Submit as soon as a full four-character code has been entered
                if (code.length == 4) {
                    presenter.confirmCode(code)
                    hideKeyboardFromFragment()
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

    override fun showTimeRemaining(seconds: Long) {
        binding.textTimeRemaining.text = resourceManager.getFormattedMessage(
            "sign_recovery_confirm_time_remaining",
            seconds.toString()
        )

        makeVisible(binding.textTimeRemaining)
    }

    /**
     * Code entry is disabled while a confirmation is in flight, so the four-character watcher
     * cannot submit twice.
     */
    override fun showConfirmProgress(isVisible: Boolean) {
        binding.editCode.isEnabled = !isVisible

        if (isVisible) {
            makeInvisible(binding.textTimeRemaining)
            makeVisible(binding.viewConfirmProgress)
            makeInvisible(binding.viewResend)
        } else {
            makeGone(binding.viewConfirmProgress)
            makeVisible(binding.viewResend)
        }
    }

    override fun showResendButton(isVisible: Boolean) {
        if (isVisible) {
            // The countdown and the resend button share space, so showing one hides the other.
            makeInvisible(binding.textTimeRemaining)
            makeVisible(binding.buttonResendCode)
        } else {
            makeGone(binding.buttonResendCode)
        }
    }

    /**
     * Showing progress only swaps out the button; hiding it leaves the button gone until
     * showResendButton(true) is called.
     */
    override fun showResendProgress(isVisible: Boolean) {
        if (isVisible) {
            makeGone(binding.buttonResendCode)
            makeVisible(binding.viewResendProgress)
        } else {
            makeGone(binding.viewResendProgress)
        }
    }

    override fun showSuccessDialog() {
        val dialog = AlertDialog.Builder(requireContext())

        dialog.m(resourceManager.getMessage("auth_passwordInput_success_title"))
        dialog.g(resourceManager.getMessage("auth_passwordInput_success_message"))
        dialog.k(resourceManager.getMessage("common_ok"), null)
        // Navigation happens on dismiss, so pressing OK, back or tapping outside all lead to
        // goBack.
        dialog.setOnDismissListener {
            presenter.goBack()
        }
        dialog.o()
    }

    override fun showMessage(message: String) {
        showSnackMessageOptional(message)
    }

    /**
     * The back button and a cancel from the base class both go to sign-in, while buttonCancel only
     * closes this screen.
     */
    override fun onCancel() {
        presenter.openSignIn()
    }

    companion object {

        /**
         * The keys written here must match the ones read by the ttl and phone getters.
         */
        fun newInstance(
            ttl: Long,
            phone: String,
        ): SignRecoveryConfirmFragment {
            return SignRecoveryConfirmFragment().apply {
                arguments = BundleBuilder.bundleOf(
                    "ttl" to ttl,
                    "phone" to phone
                )
            }
        }
    }
}
