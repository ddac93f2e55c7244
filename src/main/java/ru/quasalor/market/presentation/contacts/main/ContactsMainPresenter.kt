package ru.quasalor.market.presentation.contacts.main

import javax.inject.Inject
import moxy.InjectViewState
import moxy.MvpView
import ru.quasalor.market.presentation._global.BasePresenter
import unnamed.Router

/**
 * Holds no state; the view has no commands, so none are issued.
 */
@InjectViewState
class ContactsMainPresenter @Inject constructor(
    private val router: Router,
) : BasePresenter<MvpView>() {

    fun goBack() {
        // Leaves the whole contacts flow through the router.
        router.exit()
    }
}
