/*
 * Loads global settings through CommonInteractor and registers the subscription with
 * addDisposable. Completion and any error are both discarded, so a failure never reaches the view.
 */
package ru.quasalor.market.presentation

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.model.interactor.CommonInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

@InjectViewState
class ApplicationPresenter @Inject constructor(
    private val commonInteractor: CommonInteractor,
    errorHandler: ErrorHandler
) :
    BasePresenter<ApplicationView>() {
    fun loadInitialData() = addDisposable(
        commonInteractor.loadGlobalSettings().subscribe(NoOpRunnable, ErrorIgnorer)
    )
}
