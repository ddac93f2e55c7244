/*
 * Ties TransactionsPresenter to TransactionsFragment for Moxy. Its one binding, tagged presenter,
 * creates the presenter through the fragment's providePresenter, which reads it from the
 * fragment's Toothpick scope. bind then casts the presenter and assigns it to the fragment's
 * presenter field.
 */
package ru.quasalor.market.ui.order.transactions

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.order.transactions.TransactionsPresenter

class `TransactionsFragment$$PresentersBinder` : PresenterBinder<TransactionsFragment>() {

    inner class PresenterBinding : PresenterField<TransactionsFragment>("presenter", null, TransactionsPresenter::class.java) {
        override fun bind(target: TransactionsFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as TransactionsPresenter
        }

        override fun providePresenter(delegated: TransactionsFragment): MvpPresenter<*> = delegated.providePresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in TransactionsFragment>> = listOf(PresenterBinding())
}
