/*
 * Lets the user pick one contact region from copies of the interactor's regions, starting from the
 * injected region, and saves the chosen copy on confirmation. Selection flags change only on these
 * copies. Each render sends the view further copies, so flags set on the view's list do not reach
 * the list held here.
 */
package ru.quasalor.market.presentation.contacts.region

import javax.inject.Inject
import moxy.InjectViewState
import ru.quasalor.market.entity.common.ContactRegion
import ru.quasalor.market.model.interactor.ContactsInteractor
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.BasePresenter
import unnamed.ContactRegionView2
import unnamed.Router

@InjectViewState
class ContactsRegionPresenter @Inject constructor(
    private val contactRegion: ContactRegion,
    private val contactsInteractor: ContactsInteractor,
    private val router: Router,
    private val resourceManager: ResourceManager
) : BasePresenter<ContactRegionView2>() {

    // Selection is tracked on copies, not on the interactor's own regions
    private val regions = contactsInteractor.regions.map {
        it.copy()
    }

    override fun onFirstViewAttach() {
        if (regions.isNotEmpty()){
            // Marks the copy whose id matches the injected region. If none matches, nothing starts
            // selected and confirming shows the error message.
            regions.firstOrNull { it.id == contactRegion.id }?.selected = true
        }
        showRegions()
    }

    fun selectRegion(item: ContactRegion) {
        regions.forEach { region ->
            region.selected = region.id == item.id
        }
        showRegions()
    }

    fun confirmSelection() {
        // Only the first selected copy is saved, then the screen closes.
        val region = regions.firstOrNull { it.selected }

        if (region != null){
            contactsInteractor.saveContactRegion(region)
            router.exit()
        } else{
            viewState.showError(resourceManager.getMessage("region_error_need_select"))
        }
    }

    fun goBack() {
        router.exit()
    }

    private fun showRegions() {
        viewState.showRegions(regions.map { it.copy() })
    }
}
