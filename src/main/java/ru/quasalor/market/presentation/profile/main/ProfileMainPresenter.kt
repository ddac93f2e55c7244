/*
 * Backs the profile screen by keeping an editable copy of the account's first name, last name and
 * patronymic. Saving is enabled only when a non-blank field differs from the stored account, and
 * the update is sent through the account interactor. Account and current contract streams keep the
 * cached copies in step and push them to the view, and each new account resets the edit fields.
 * Other actions move to the contract, region, login and password screens, or end the session on
 * logout or after account deletion. Each subscription goes through addDisposable, so the base
 * presenter owns its lifetime.
 */
package ru.quasalor.market.presentation.profile.main

import javax.inject.Inject
import moxy.InjectViewState
import ru.quasalor.market.entity.account.Account
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.CommonInteractor
import ru.quasalor.market.model.interactor.SessionInteractor
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import unnamed.AuthScreen
import unnamed.LoginChangeScreen
import unnamed.PasswordSettingsScreen
import unnamed.ProfileMainView
import unnamed.RegionScreen
import unnamed.Router2
import unnamed.SignInScreen

@InjectViewState
class ProfileMainPresenter @Inject constructor(
    private val accountInteractor: AccountInteractor,
    private val commonInteractor: CommonInteractor,
    private val sessionInteractor: SessionInteractor,
    private val resourceManager: ResourceManager,
    private val router: Router2,
    private val errorHandler: ErrorHandler
) : BasePresenter<ProfileMainView>() {

    /**
     * Snapshots read once at construction. The observers started in init replace account and
     * contract on later emissions, and the navigation methods read whichever value is current.
     */
    private var contract: Contract = accountInteractor.getCurrentContract()
    private var account: Account = accountInteractor.account
    /**
     * Edit buffers start equal to the stored account, so save stays disabled until the user types
     * something different.
     */
    private var firstName: String = account.firstName
    private var lastName: String = account.lastName
    private var patronymic: String = account.patronymic

    init {
        // Runs before the observers so the view gets a save state from the initial account even if
        // the account stream has not emitted yet.
        resetFields()
        observeAccount()
        observeContract()
    }

    override fun onFirstViewAttach() {
        // isRussia is read only once here, on the first attach, and is not observed afterwards.
        viewState.setRussiaMode(commonInteractor.isRussia)
    }

    fun setFirstName(firstName: String) {
        // Each setter only stores the raw text and recomputes the save state. Nothing is validated
        // until saveProfile.
        this.firstName = firstName
        updateSaveState()
    }

    fun setLastName(lastName: String) {
        this.lastName = lastName
        updateSaveState()
    }

    fun setPatronymic(patronymic: String) {
        this.patronymic = patronymic
        updateSaveState()
    }

    fun openContract() {
        router.navigateTo(
            AuthScreen(contract, AuthScreen.AuthFlowType.SETTINGS)
        )
    }

    fun openRegionSelection() {
        router.navigateTo(
            RegionScreen(
                region = account.region,
                type = RegionScreen.RegionFlowMode.PROFILE
            )
        )
    }

    fun saveProfile() {
        // validateNames returns true on error, so the negation means both first and last name are
        // non-blank. On failure it has already marked the fields and nothing is sent. The
        // patronymic is never required.
        val nameValid = !validateNames()
        if (nameValid) {
            // blank fields fall back to the values already stored in the account
            val firstName = if (this.firstName.isBlank()) account.firstName else this.firstName
            val lastName = if (this.lastName.isBlank()) account.lastName else this.lastName
            val patronymic = if (this.patronymic.isBlank()) account.patronymic else this.patronymic

            // The loading flag is raised on subscribe and cleared in doFinally, so it turns off
            // after both success and error.
            addDisposable(
                accountInteractor.updateName(firstName, lastName, patronymic)
                    .doOnSubscribe { viewState.setSaveLoading(true) }
                    .doFinally { viewState.setSaveLoading(false) }
                    .subscribe(
                        {
                            viewState.showMessage(resourceManager.getMessage("profile_message_success_updated"))
                        },
                        {
                            errorHandler.handleError(it) {
                                viewState.showMessage(it)
                            }
                        }
                    )
            )
        }
    }

    fun openLoginChange() {
        router.navigateTo(LoginChangeScreen(currentLogin = account.login))
    }

    fun logout() {
        // The session is cleared first, and only then is navigation restarted at sign-in.
        sessionInteractor.clearSession()
        router.newRootScreen(SignInScreen)
    }

    fun openPasswordSettings() {
        router.navigateTo(PasswordSettingsScreen)
    }

    fun goBack() {
        router.exit()
    }

    /**
     * Deletion is done by blocking the account. Only on success is the session cleared and sign-in
     * made the root. On error the user stays here and sees the message.
     */
    fun deleteAccount() {
        addDisposable(
            accountInteractor.blockAccount()
                .doOnSubscribe { viewState.setDeleteLoading(true) }
                .doFinally { viewState.setDeleteLoading(false) }
                .subscribe({
                    sessionInteractor.clearSession()
                    router.newRootScreen(SignInScreen)
                }, {
                    errorHandler.handleError(it) {
                        viewState.showMessage(it)
                    }
                })
        )
    }

    private fun observeAccount() {
        addDisposable(
            accountInteractor.observeAccount()
                .subscribe {
                    // Each new account overwrites any unsaved edits. After a successful save, the
                    // fields and the save state therefore follow the stored values.
                    account = it
                    resetFields()
                    viewState.showFirstName(firstName)
                    viewState.showLastName(lastName)
                    viewState.showPatronymic(patronymic)
                    viewState.showAccount(account)
                }
        )
    }

    private fun observeContract() {
        addDisposable(
            accountInteractor.observeCurrentContract()
                .subscribe {
                    contract = it
                    viewState.showContract(it)
                }
        )
    }

    private fun resetFields() {
        firstName = account.firstName
        lastName = account.lastName
        patronymic = account.patronymic
        updateSaveState()
    }

    private fun updateSaveState() {
        // For example, with a stored first name of Ivan, typing Petr gives true, while clearing
        // the field gives false for that field, because a blank field would fall back to the
        // stored value on save.
        val saveEnabled =
            (!firstName.isBlank() && firstName != account.firstName)
                    || (!lastName.isBlank() && lastName != account.lastName)
                    || (!patronymic.isBlank() && patronymic != account.patronymic)
        viewState.setSaveEnabled(saveEnabled)
    }

    /**
     * Returns true when the first or last name is blank, after telling the view which of them is
     * wrong.
     */
    private fun validateNames(): Boolean {
        val firstNameError = firstName.isBlank()
        val lastNameError = lastName.isBlank()
        return if (firstNameError || lastNameError) {
            viewState.showNameErrors(firstNameError, lastNameError)
            true
        } else {
            false
        }
    }
}
