package ru.quasalor.market.presentation.search

import javax.inject.Inject

import moxy.InjectViewState
import moxy.MvpView

import ru.quasalor.market.presentation._global.BasePresenter

import unnamed.Router2
import unnamed.SearchResultScreen

/**
 * Forwards navigation only; the view declares no methods, so this presenter never calls back
 * into the view.
 */
@InjectViewState
class SearchMainPresenter @Inject internal constructor(
    private val router: Router2,

    ) : BasePresenter<MvpView>() {

    fun goBack() {
        router.goBack()
    }

    fun search(search: String) {
        router.navigateTo(SearchResultScreen(search))
    }

}
