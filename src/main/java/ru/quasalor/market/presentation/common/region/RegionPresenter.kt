/*
 * Runs region selection for three modes. Regions from the common interactor are copied into a
 * private list, and their selected flags carry the choice. The first attach marks the region
 * already chosen in the injected source, or the first region when none is chosen, and each pick
 * marks only regions with the picked id before sending copies to the view. Confirming requires a
 * selection. Sign-up mode only hands the region to the view and returns, while the other modes
 * save it through the account interactor behind a progress indicator, then continue to
 * authentication or go back.
 */
package ru.quasalor.market.presentation.common.region

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.di.REGION
import ru.quasalor.market.entity.common.Region
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.CommonInteractor
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.AuthScreen
import unnamed.AuthScreen.AuthFlowType
import unnamed.FilterResponseSource
import unnamed.FlowRouter
import unnamed.RegionScreen.RegionFlowMode
import unnamed.RegionView

@InjectViewState
class RegionPresenter @Inject constructor(
    @REGION private val region: FilterResponseSource<Region>,
    private val type: RegionFlowMode,
    commonInteractor: CommonInteractor,
    private val accountInteractor: AccountInteractor,
    private val router: FlowRouter,
    private val resourceManager: ResourceManager,
    private val errorHandler: ErrorHandler
) : BasePresenter<RegionView>() {

    private val regions = commonInteractor.regions.map { it.copy() }

    override fun onFirstViewAttach() {
        if (regions.isNotEmpty()) {
            if (region.hasSelected()) {
                // A previously chosen id that is missing from the list leaves nothing marked, so
                // confirming shows the need-select error until the user picks.
                regions.firstOrNull { it.id == region.selected.id }?.selected = true
            } else {
                // With no earlier choice the first region is preselected; this branch is only
                // reached with a non-empty list, so first() cannot throw.
                regions.first().selected = true
            }
        }
        updateView()
    }

    fun selectRegion(item: Region) {
        regions.forEach {
            it.selected = it.id == item.id
        }
        updateView()
    }

    fun confirmRegion() {
        // In sign-up mode nothing is sent to the account interactor; the view receives the region
        // and the router goes back.
        if (type == RegionFlowMode.SIGN_UP) {
            val selectedRegion = regions.firstOrNull { it.selected }
            if (selectedRegion != null) {
                viewState.showRegion(selectedRegion)
                router.goBack()
            } else {
                viewState.showError(resourceManager.getMessage("region_error_need_select"))
            }
        } else {
            val selectedRegion = regions.firstOrNull { it.selected }
            if (selectedRegion != null) {
                accountInteractor.updateRegion(selectedRegion)
                    .doOnSubscribe {
                        viewState.showProgress(true)
                    }
                    .doFinally {
                        viewState.showProgress(false)
                    }
                    .subscribe({
                        // After a successful save, sign-in moves on to the auth screen for the
                        // current contract in the ENTRANCE flow, and profile returns.
                        if (type == RegionFlowMode.SIGN_IN) {
                            router.navigateTo(
                                AuthScreen(
                                    contract = accountInteractor.getCurrentContract(),
                                    authFlowType = AuthFlowType.ENTRANCE
                                )
                            )
                        } else if (type == RegionFlowMode.PROFILE) {
                            // Any mode other than SIGN_IN and PROFILE stays on this screen after a
                            // successful save.
                            router.goBack()
                        }
                    }, {
                        // Update failures are shown through the same showError call used for a
                        // missing selection.
                        errorHandler.handleError(it) { message ->
                            viewState.showError(message)
                        }
                    })
                    .connect()
            } else {
                viewState.showError(resourceManager.getMessage("region_error_need_select"))
            }
        }
    }

    fun goBack() {
        router.goBack()
    }

    private fun updateView() {
        viewState.showRegions(regions.map { it.copy() })
    }

}
