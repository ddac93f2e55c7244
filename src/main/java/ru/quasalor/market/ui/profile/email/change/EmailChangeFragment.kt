/*
 * Shows the screen where the user types a new email address and asks for a confirmation code. Once
 * the view exists, it fills the button and title texts from ResourceManager keys and then attaches
 * the click listeners. The listeners hand every action to EmailChangePresenter. The presenter,
 * which Moxy obtains through provideChangePresenter, drives the screen back through setLoading,
 * showEmailError and showError.
 */
package ru.quasalor.market.ui.profile.email.change

import android.os.Bundle
import android.view.View
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentEmailChangeBinding
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.profile.email.change.EmailChangePresenter
import unnamed.BaseFragment
import unnamed.EmailChangeView
import unnamed.gone
import unnamed.hideKeyboard
import unnamed.invisible
import unnamed.setOnDoneAction
import unnamed.showSnackMessage
import unnamed.viewBinding
import unnamed.visible

class EmailChangeFragment : BaseFragment(R.layout.fragment_email_change), EmailChangeView {
    companion object {
        fun newInstance(): EmailChangeFragment {
            return EmailChangeFragment()
        }
    }

    @Inject
    lateinit var resourceManager: ResourceManager

    @InjectPresenter
    lateinit var changePresenter: EmailChangePresenter

    /**
     * The presenter is resolved from the fragment's scope rather than constructed here, so its
     * dependencies come from whatever that scope has bound.
     */
    @ProvidePresenter
    fun provideChangePresenter(): EmailChangePresenter = scope.getInstance(EmailChangePresenter::class.java)

    /**
     * In the shown code the binding is read only from onViewCreated onward, both directly and in
     * view callbacks.
     */
    private val binding by viewBinding(FragmentEmailChangeBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTexts()
        setupListeners()
    }

    private fun setupTexts() {
        with(binding) {
            buttonCancel.text = resourceManager.getMessage("common_cancel")
            textTitle.text = resourceManager.getMessage("emailEdit_title")
            textDescription.text = resourceManager.getMessage("emailEdit_description")
            buttonGetCode.text = resourceManager.getMessage("emailEdit_btnNext_title")

        }
    }

    /**
     * While a request runs, the email field is disabled so the submitted address cannot be edited.
     * The button is made invisible rather than gone, so it keeps its place in the layout while the
     * progress view shows.
     */
    override fun setLoading(isVisible: Boolean) {
        with(binding) {
            editEmail.isEnabled = !isVisible
            if (isVisible) {
                buttonGetCode.invisible()
                viewGetCodeProgress.visible()
            } else {
                // After loading, the progress is removed completely and the button returns in its
                // old place.
                viewGetCodeProgress.gone()
                buttonGetCode.visible()
            }
        }
    }

    override fun showEmailError(emailHasError: Boolean) {
        val message = resourceManager.getMessage("change_email_error_incorrect_email")
        showError(message)
    }

    override fun showError(message: String) {
        showSnackMessage(message)
    }

    /**
     * The close button and back both go to presenter.close, while the cancel button calls
     * presenter.back, so the screen has two distinct exits.
     */
    override fun onBackPressed() {
        changePresenter.close()
    }

    private fun setupListeners() {
        binding.buttonClose.setOnClickListener {
            onBackPressed()
        }

        binding.buttonCancel.setOnClickListener {
            changePresenter.back()
        }

        // The keyboard's done action behaves like the "get code" button
        binding.editEmail.setOnDoneAction {
            // performClick reuses the button's listener, so the keyboard is hidden and the email
            // is submitted exactly as on a tap.
            binding.buttonGetCode.performClick()
        }

        binding.buttonGetCode.setOnClickListener {
            hideKeyboard()

            // The text is passed exactly as typed, with no trimming or checking here.
            changePresenter.submitEmail(binding.editEmail.text.toString())
        }
    }
}
