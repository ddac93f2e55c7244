/*
 * Password recovery screen: it fills its texts from ResourceManager keys, sends the typed phone to
 * SignRecoveryPresenter and passes cancel, close and back actions to it. A masked-input helper
 * watches the phone field and clears its error on every change. onViewCreated sets the labels,
 * binds the listeners and then sets up the mask.
 */
package ru.quasalor.market.ui.sign.recovery

import android.os.Bundle
import android.view.View
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentSignRecoveryBinding
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.sign.recovery.SignRecoveryPresenter
import unnamed.BaseFragment
import unnamed.MaskedInputHelper
import unnamed.MessageView
import unnamed.clearError
import unnamed.hideKeyboard
import unnamed.setOnDoneAction
import unnamed.showSnackMessage
import unnamed.viewBinding

class SignRecoveryFragment : BaseFragment(R.layout.fragment_sign_recovery), MessageView {
    private val binding by viewBinding(FragmentSignRecoveryBinding::bind)

    @Inject
    lateinit var resourceManager: ResourceManager

    companion object {
        fun newInstance(): SignRecoveryFragment {
            return SignRecoveryFragment()
        }
    }

    @ProvidePresenter
    fun createPresenter(): SignRecoveryPresenter {
        return scope.getInstance(SignRecoveryPresenter::class.java)
    }

    @InjectPresenter
    lateinit var presenter: SignRecoveryPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setLabels()
        bindClickListeners()
        setupPhoneMask()
    }

    fun setLabels() {
        binding.buttonCancel.setText(resourceManager.getMessage("common_cancel"))
        binding.textTitle.setText(resourceManager.getMessage("auth_passwordPhone_title"))
        binding.textDescription.setText(resourceManager.getMessage("auth_passwordPhone_info"))
        binding.buttonGetCode.setText(resourceManager.getMessage("auth_passwordPhone_buttonSend"))
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    /**
     * Back and the close button both lead to presenter.closeScreen, while the cancel button calls
     * presenter.goBack instead.
     */
    override fun onBackPressed() {
        presenter.closeScreen()
    }

    fun bindClickListeners() {
        // кнопка "Отменить"
        binding.buttonCancel.setOnClickListener {
            presenter.goBack()
        }

        binding.buttonClose.setOnClickListener {
            onBackPressed()
        }

        // при нажатии на кнопку "Выслать код"
        binding.buttonGetCode.setOnClickListener label@{
            hideKeyboard()
            // The field's full displayed text is submitted, with any mask formatting, not the
            // extracted value the mask listener receives.
            presenter.submitPhone(phone = binding.editPhone.text.toString())
        }

        binding.editPhone.setOnDoneAction { binding.buttonGetCode.performClick() }
    }

    fun setupPhoneMask() {
        val maskHelper = MaskedInputHelper(
            mask = "+7 ([000]) [000]-[00]-[00]",
            maskListener = object : MaskedInputHelper.MaskListener {
                // Only the error is cleared here; isMaskFilled, extractedValue and formattedValue
                // go unused, so an incomplete number can still be submitted.
                override fun onTextChanged(isMaskFilled: Boolean, extractedValue: String, formattedValue: String) {
                    // убираем ошибку
                    binding.tilPhone.clearError()
                }
            },
            view = binding.editPhone
        )

        maskHelper.setAutocomplete(true)
        // The helper is added as a text watcher, so it sees every edit to the field.
        binding.editPhone.addTextChangedListener(maskHelper)

        binding.editPhone.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // On focus the cursor moves to the end, so typing continues after the text already
                // in the field rather than inside it.
                binding.editPhone.setSelection(binding.editPhone.length())
            }
        }
    }
}
