package ru.quasalor.market.presentation.contacts.main

import javax.inject.Inject
import moxy.InjectViewState
import ru.quasalor.market.presentation._global.BasePresenter
import unnamed.Router

/**
 * Holds no state; the view type is Any, so no view commands are issued.
 */
@InjectViewState
class ContactsMainPresenter @Inject constructor(
    private val router: Router,
) : BasePresenter<Any>() {

    fun goBack() {
        // Leaves the whole contacts flow through the router.
        router.exit()
    }
}
