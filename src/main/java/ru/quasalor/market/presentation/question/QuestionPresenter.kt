/*
 * Backs the support question screen. On first attach it shows the account email, if there is one,
 * and the contacts of the region matching the account's region. The user can then send a question
 * tied to the injected order id, or open the dialer for a contact. Sending shows progress while
 * the request runs, then tells the view it succeeded or shows ErrorHandler's message.
 */
package ru.quasalor.market.presentation.question

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.di.OrderId
import ru.quasalor.market.entity.common.Contact
import ru.quasalor.market.entity.common.ContactRegion
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.ContactsInteractor
import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.FilterResponseSource
import unnamed.DialerScreen
import unnamed.SupportView
import unnamed.Router

@InjectViewState
class QuestionPresenter @Inject constructor(
    @OrderId val orderId: FilterResponseSource<String>,
    private val router: Router,
    private val orderInteractor: OrderInteractor,
    private val accountInteractor: AccountInteractor,
    contactsInteractor: ContactsInteractor,
    private val errorHandler: ErrorHandler,
) : BasePresenter<SupportView>() {
    /**
     * Read once at construction, so if ContactsInteractor later hands out a different list, this
     * presenter keeps the one it got.
     */
    private val regions: List<ContactRegion> = contactsInteractor.regions

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The view is told only about a non-empty email.
        if (accountInteractor.account.email.isNotEmpty())
            viewState.showAccountEmail(accountInteractor.account.email)

        // показать в списке телефоны с region_id == текущий
        regions.find { it.id == accountInteractor.getRegion().id }?.let { contactRegion ->
            contactRegion.contacts?.let { viewState.showContacts(it) }
        }
    }

    fun goBack() {
        router.exit()
    }

    fun sendQuestion(comment: String, email: String) {
        // orderId is invoked here on each send, so the id is read when the question goes out, not
        // when the presenter was built.
        orderInteractor.sendQuestion(orderId(), comment, email)
            .doOnSubscribe {
                viewState.showProgress(true)
            }
            .doFinally {
                viewState.showProgress(false)
            }
            .subscribe(
                {
                    viewState.onQuestionSended()
                },
                {
                    errorHandler.handleError(it) { messageText ->
                        viewState.showMessage(messageText)
                    }
                }
            ).connect()
    }

    fun callContact(contact: Contact) {
        router.navigateTo(DialerScreen(contact.phone))
    }
}
