/*
 * Attaches QuestionPresenter to QuestionFragment for Moxy. The binding's providePresenter calls
 * the fragment's providePresenter, which takes the presenter from the fragment's scope, and bind
 * casts the presenter and stores it in the fragment's presenter field.
 */
package ru.quasalor.market.ui.question

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.question.QuestionPresenter

class `QuestionFragment$$PresentersBinder` : PresenterBinder<QuestionFragment>() {

    inner class PresenterBinding : PresenterField<QuestionFragment>("presenter", null, QuestionPresenter::class.java) {
        override fun bind(target: QuestionFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as QuestionPresenter
        }

        override fun providePresenter(delegated: QuestionFragment): MvpPresenter<*> = delegated.providePresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in QuestionFragment>> = listOf(PresenterBinding())
}
