/*
 * Shows and edits the user profile as the Moxy view of ProfileMainPresenter. The presenter pushes
 * in the account, contract, names and loading states through the ProfileMainView methods, and the
 * fragment sends edits and button taps back. Every keystroke in the three name fields goes
 * straight to the presenter through a TextWatcher, so the presenter holds the current draft
 * instead of reading the fields on save. Sign-out, account deletion and app exit each go through a
 * yes/cancel AlertDialog that colors its buttons once shown. The save bar's visibility and the
 * content's bottom margin are driven jointly by setSaveEnabled and setSaveLoading.
 */
package ru.quasalor.market.ui.profile.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.entity.account.Account
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.profile.main.ProfileMainPresenter
import unnamed.BaseFragment
import unnamed.ProfileMainView
import unnamed.getColor
import unnamed.gone
import unnamed.hideKeyboard
import unnamed.showSnackMessage
import unnamed.toPx
import unnamed.viewBinding
import unnamed.visible

class ProfileMainFragment : BaseFragment(R.layout.fragment_profile_main), ProfileMainView {

    companion object {
        fun newInstance() = ProfileMainFragment()
    }

    /**
     * Moxy creates this field and fills it with the instance returned by providePresenter.
     */
    @InjectPresenter
    lateinit var presenter: ProfileMainPresenter

    /**
     * The presenter comes from the DI scope, so its dependencies are resolved there rather than
     * built here.
     */
    @ProvidePresenter
    fun providePresenter(): ProfileMainPresenter = scope.getInstance(ProfileMainPresenter::class.java)

    /**
     * Binds fragment_profile_main through ViewBinder, so binding can only be used once the
     * fragment's view exists.
     */
    private val binding by viewBinding(ViewBinder)

    /**
     * Field-injected, and must be set before onViewCreated because setTexts reads it there.
     */
    @Inject
    lateinit var resourceManager: ResourceManager

    /**
     * Sends each first-name edit to the presenter and clears any error set by showNameErrors as
     * soon as the text changes.
     */
    private val firstNameWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.setFirstName(s.toString())
        }

        override fun afterTextChanged(s: Editable?) {
            // Clearing the text and turning error mode off together removes the space reserved for
            // the error under the field.
            binding.tilFirstName.error = null
            binding.tilFirstName.isErrorEnabled = false
        }
    }

    /**
     * Mirrors firstNameWatcher for the last name: it forwards each edit and clears the field's
     * error.
     */
    private val lastNameWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.setLastName(s.toString())
        }

        override fun afterTextChanged(s: Editable?) {
            binding.tilLastName.error = null
            binding.tilLastName.isErrorEnabled = false
        }
    }

    /**
     * Only forwards edits: showNameErrors never marks the patronymic, so there is no error to
     * clear after a change.
     */
    private val patronymicWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.setPatronymic(s.toString())
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTexts()

        // The watchers are attached after setTexts. A later setText from showFirstName and the
        // other show methods also fires them, which sends that same value back to the presenter.
        binding.editLastName.addTextChangedListener(lastNameWatcher)
        binding.editFirstName.addTextChangedListener(firstNameWatcher)
        binding.editPatronymic.addTextChangedListener(patronymicWatcher)

        // A tap on the empty area takes focus off the text fields and hides the keyboard.
        // Returning true for ACTION_DOWN claims the gesture so that ACTION_UP is delivered here,
        // and on UP false is returned.
        binding.viewFocusHolder.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                binding.viewFocusHolder.requestFocus()
                hideKeyboard()
                false
            } else {
                true
            }
        }

        // Sign-out asks for confirmation first, and only the positive button calls
        // presenter.logout.
        binding.buttonSignOut.setOnClickListener {
            hideKeyboard()
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(resourceManager.getMessage("profile_logoutConfirm"))
            builder.setNegativeButton(resourceManager.getMessage("common_cancel"), LogoutDismissListener)
            builder.setPositiveButton(resourceManager.getMessage("common_yes")) { _, _ ->
                presenter.logout()
            }
            builder.setCancelable(true)
            val alert = builder.create()
            // The colors are set in the show listener because getButton returns the dialog's
            // buttons only once the dialog has been created.
            alert.setOnShowListener {
                alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getColor(R.color.red))
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getColor(R.color.blue))
            }
            alert.show()
        }

        // Uses the same confirmation pattern as sign-out, and only a positive answer reaches
        // presenter.deleteAccount.
        binding.buttonDeleteAccount.setOnClickListener {
            hideKeyboard()

            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(resourceManager.getMessage("profile_deleteAccountConfirm"))
            builder.setNegativeButton(resourceManager.getMessage("common_cancel"), DeleteAccountDismissListener)
            builder.setPositiveButton(resourceManager.getMessage("common_yes")) { _, _ ->
                presenter.deleteAccount()
            }
            builder.setCancelable(true)
            val alert = builder.create()

            alert.setOnShowListener {
                alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getColor(R.color.red))
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getColor(R.color.blue))
            }
            alert.show()
        }

        binding.buttonForgotPassword.setOnClickListener {
            hideKeyboard()
            presenter.openLoginChange()
        }

        // Focus moves to the holder first, so no name field stays focused with the keyboard up
        // while the save runs.
        binding.buttonSave.setOnClickListener {
            binding.viewFocusHolder.requestFocus()
            hideKeyboard()
            presenter.saveProfile()
        }

        // Contract and region taps clear field focus by focusing the root, but unlike the other
        // buttons they do not call hideKeyboard.
        binding.buttonContract.setOnClickListener {
            binding.root.requestFocus()
            presenter.openContract()
        }

        binding.buttonRegion.setOnClickListener {
            binding.root.requestFocus()
            presenter.openRegionSelection()
        }

        setupScrollElevation()
    }

    /**
     * Every title, hint and button label comes from a ResourceManager key rather than from layout
     * strings.
     */
    private fun setTexts() {
        binding.profileTitle.text = resourceManager.getMessage("profile_title")
        binding.profileContactsTitle.text = resourceManager.getMessage("profile_contacts")
        binding.tilPhone.hint = resourceManager.getMessage("profile_phone_hint")
        binding.tilEmail.hint = resourceManager.getMessage("profile_email_hint")
        binding.tilFirstName.hint = resourceManager.getMessage("profile_firstName_hint")
        binding.tilPatronymic.hint = resourceManager.getMessage("profile_patronomycName_hint")
        binding.tilLastName.hint = resourceManager.getMessage("profile_lastName_hint")
        binding.buttonForgotPassword.text = resourceManager.getMessage("profile_changePassword_title")
        binding.buttonDeleteAccount.text = resourceManager.getMessage("profile_deleteAccount")
        binding.buttonSave.text = resourceManager.getMessage("profile_apply")
    }

    @SuppressLint("SetTextI18n")
    override fun showContract(contract: Contract) {
        // A real contract shows its number with a prefix and its organization title, so number 123
        // appears as "№123". A stub shows the no-contract text and hides the organization line.
        if (!contract.isStub) {
            binding.textContractNumber.text = "№${contract.number}"
            binding.textContractOrganization.text = contract.title
            binding.textContractOrganization.visible()
        } else {
            binding.textContractNumber.text = resourceManager.getMessage("products_list_no_contract")
            binding.textContractOrganization.gone()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setRussiaMode(isEditable: Boolean) {
        binding.editFirstName.isFocusable = isEditable
        binding.editFirstName.isFocusableInTouchMode = isEditable
        binding.editLastName.isFocusable = isEditable
        binding.editLastName.isFocusableInTouchMode = isEditable
        binding.editPatronymic.isFocusable = isEditable
        binding.editPatronymic.isFocusableInTouchMode = isEditable
        if (isEditable) {
            binding.editEmail.setOnTouchListener { _, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    hideKeyboard()
                    presenter.openPasswordSettings()
                }
                false
            }
        }
    }

    override fun showFirstName(firstName: String) {
        binding.editFirstName.setText(firstName)
    }

    override fun showLastName(lastName: String) {
        binding.editLastName.setText(lastName)
    }

    override fun showPatronymic(patronymic: String) {
        binding.editPatronymic.setText(patronymic)
    }

    /**
     * A blank region title falls back to a fixed Russian prompt to choose a region instead of a
     * ResourceManager text. viewContent is made visible here, so showing the content is tied to
     * account data arriving.
     */
    override fun showAccount(account: Account) {
        binding.editPhone.setText(account.login)
        binding.editEmail.setText(account.email)
        val regionTitle =
            if (account.region.title.isBlank()) "Выбрать регион"
            else account.region.title
        binding.buttonRegion.text = regionTitle
        binding.viewContent.visible()
    }

    override fun setSaveEnabled(isVisible: Boolean) {
        // The 64 bottom margin keeps the last content clear of the save bar. This branch also
        // restores buttonSave after setSaveLoading(true) hid it, because setSaveLoading(false)
        // only hides the progress view.
        if (isVisible) {
            binding.buttonSave.visible()
            binding.viewSave.visible()
            (binding.viewContent.layoutParams as CoordinatorLayout.LayoutParams).setMargins(0, 0, 0, 64.toPx())
        } else {
            // Only the bar is hidden here, and buttonSave keeps its own visibility until the next
            // change.
            binding.viewSave.gone()
            (binding.viewContent.layoutParams as CoordinatorLayout.LayoutParams).setMargins(0, 0, 0, 0)
        }
    }

    /**
     * During save the button is swapped for a progress view and the margin is dropped. Hiding
     * progress does not bring the button back; setSaveEnabled has to do that.
     */
    override fun setSaveLoading(isVisible: Boolean) {
        if (isVisible) {
            (binding.viewContent.layoutParams as CoordinatorLayout.LayoutParams).setMargins(0, 0, 0, 0)
            binding.buttonSave.gone()
            binding.viewSaveProgress.visible()
        } else {
            binding.viewSaveProgress.gone()
        }
    }

    override fun showNameErrors(firstNameHasError: Boolean, lastNameHasError: Boolean) {
        // Only flagged fields get an error, and nothing is cleared here. An earlier error stays
        // until the user edits that field and its watcher clears it.
        if (firstNameHasError) {
            binding.tilFirstName.error = resourceManager.getMessage("profile_error_enter_first_name")
        }
        if (lastNameHasError) {
            binding.tilLastName.error = resourceManager.getMessage("profile_error_enter_last_name")
        }
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    /**
     * Deletion reuses the profile-load progress view as its indicator.
     */
    override fun setDeleteLoading(isVisible: Boolean) {
        if (isVisible) {
            binding.viewLoadProfileProgress.visible()
        } else {
            binding.viewLoadProfileProgress.gone()
        }
    }

    /**
     * Shows the same yes/cancel dialog as sign-out, asking about closing the application; yes
     * calls presenter.goBack.
     */
    fun showExitDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(resourceManager.getMessage("close_application"))
        builder.setNegativeButton(resourceManager.getMessage("common_cancel"), ExitDismissListener)
        builder.setPositiveButton(resourceManager.getMessage("common_yes")) { _, _ -> presenter.goBack() }
        builder.setCancelable(true)

        val alert = builder.create()

        alert.setOnShowListener {
            alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getColor(R.color.red))
            alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getColor(R.color.blue))
        }
        alert.show()
    }

    /**
     * canScrollVertically(-1) is true only when the content is scrolled away from the top. The app
     * bar is raised to 8 while scrolled and set flat again at the top.
     */
    private fun setupScrollElevation() {
        binding.viewContent.setOnScrollChangeListener { _, _, _, _, _ ->
            if (binding.viewContent.canScrollVertically(-1)) {
                binding.appbar.elevation = 8f
            } else {
                binding.appbar.elevation = 0f
            }
        }
    }
}
