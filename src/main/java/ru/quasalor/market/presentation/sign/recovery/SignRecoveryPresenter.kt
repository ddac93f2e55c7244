/*
 * Checks the phone number entered for password recovery. A valid number goes on to the
 * confirmation screen; an invalid one shows an error and the screen stays.
 */
package ru.quasalor.market.presentation.sign.recovery

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.BasePresenter

import unnamed.MessageView
import unnamed.RecoveryConfirmScreen
import unnamed.Router2
import unnamed.isValidPhone

@InjectViewState
class SignRecoveryPresenter @Inject internal constructor(
    private val router: Router2,
    private val resourceManager: ResourceManager,
) : BasePresenter<MessageView>() {


    fun submitPhone(phone: String) {
        // An invalid number returns early, so no navigation happens.
        if (!phone.isValidPhone()) {
            viewState.showMessage(resourceManager.getMessage("sign_recovery_error_incorrect_phone"))
            return
        }
        router.navigateTo(RecoveryConfirmScreen(phone))
    }

    /**
     * Back and close both go one screen back, so they act the same here.
     */
    fun goBack() {
        router.goBack()
    }

    fun closeScreen() {
        router.goBack()
    }

}
