/*
 * Sign-in screen: it fills its texts from ResourceManager keys, puts "+7" into an empty phone
 * field when that field gains focus, and passes the sign-in, recovery and sign-up taps to
 * SignInPresenter. The presenter updates the screen through setProgressVisible, setContentVisible
 * and showMessage. onViewCreated sets the labels before it binds the listeners, and binding may
 * only be used while the fragment's view exists.
 */
package ru.quasalor.market.ui.sign.`in`

import android.os.Bundle
import android.view.View
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentSignInBinding
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.sign.`in`.SignInPresenter
import unnamed.BaseFragment
import unnamed.ProgressView2
import unnamed.gone
import unnamed.hideKeyboard
import unnamed.invisible
import unnamed.setOnDoneAction
import unnamed.showSnackMessage
import unnamed.viewBinding
import unnamed.visible

/**
 * Экран входа в приложение
 */
class SignInFragment : BaseFragment(R.layout.fragment_sign_in), ProgressView2 {
    /**
     * The binding is tied to the fragment's current view, so it is only valid between
     * onViewCreated and the view's destruction.
     */
    private val binding by viewBinding(FragmentSignInBinding::bind)

    @Inject
    lateinit var resourceManager: ResourceManager

    companion object {
        fun newInstance(): SignInFragment {
            return SignInFragment()
        }
    }

    @ProvidePresenter
    fun createPresenter(): SignInPresenter {
        // Moxy calls this to create the presenter, which is taken from the fragment's scope so
        // that its dependencies come from there.
        return scope.getInstance(SignInPresenter::class.java)
    }

    @InjectPresenter
    lateinit var presenter: SignInPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setLabels()

        // The prefix is added only when the field is empty, so existing input is kept: focusing an
        // empty field gives "+7", while "+7900" stays unchanged.
        binding.editPhone.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && binding.editPhone.text.toString().isEmpty()) {
                binding.editPhone.setText("+7")
            }
        }

        bindClickListeners()
    }

    fun setLabels() {
        binding.textTitle.setText(resourceManager.getMessage("auth_login_title"))
        binding.tilPhone.hint = resourceManager.getMessage("auth_login_inputLogin")
        binding.tilPassword.hint = resourceManager.getMessage("auth_login_inputPassword")
        binding.buttonForgotPassword.setText(resourceManager.getMessage("auth_login_buttonForgotPassword"))
        binding.buttonSignIn.setText(resourceManager.getMessage("auth_login_buttonLogin"))
        binding.signUpText.setText(resourceManager.getMessage("auth_login_labelCreateAccount"))
        binding.signUpTextLink.setText(resourceManager.getMessage("auth_login_buttonCreateAccount"))
    }

    /**
     * Both inputs are locked while progress shows. invisible keeps the button's space in the
     * layout, so the progress view replaces it in place, while gone fully removes the progress
     * view once loading ends.
     */
    override fun setProgressVisible(visible: Boolean) {
        binding.editPhone.setEnabled(!visible)
        binding.editPassword.setEnabled(!visible)

        if (visible) {
            binding.buttonSignIn.invisible()
            binding.viewSignInProgress.visible()
        } else {
            binding.viewSignInProgress.gone()
            binding.buttonSignIn.visible()
        }
    }

    override fun setContentVisible(visible: Boolean) {
        if (visible) {
            binding.buttonSignUp.visible()
        } else {
            binding.buttonSignUp.gone()
        }
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    fun bindClickListeners() {
        binding.buttonSignIn.setOnClickListener label@{
            hideKeyboard()
            // The phone is sent exactly as typed, including any "+7" prefix from the focus
            // listener.
            val phone = binding.editPhone.text.toString()
            val password = binding.editPassword.text.toString()
            presenter.signIn(login = phone, password = password)
        }

        // при нажатии на кнопку "Забыли пароль"
        binding.buttonForgotPassword.setOnClickListener label@{
            presenter.openRecovery()
        }

        // при нажатии на кнопку "Зарегистрироваться"
        binding.buttonSignUp.setOnClickListener label@{
            presenter.openSignUp()
        }

        // Pressing Done on the password field takes the same path as tapping the button, including
        // hiding the keyboard.
        binding.editPassword.setOnDoneAction { binding.buttonSignIn.performClick() }
    }
}
