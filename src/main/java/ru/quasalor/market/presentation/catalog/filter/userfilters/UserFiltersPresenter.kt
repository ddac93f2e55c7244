/*
 * Lets the user pick one saved product filter from an injected list and return it to the calling
 * screen. The presenter keeps its own list, sets the selected flag by name, and shows the view
 * fresh copies after every change. applySelected sends the first selected entry through the view
 * before leaving. loadFilters can replace the list, and it exits instead when the new items are
 * null.
 */
package ru.quasalor.market.presentation.catalog.filter.userfilters

import androidx.fragment.app.Fragment

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.LsrUserProductFilter
import ru.quasalor.market.entity.UserFilterResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.model.interactor.FilterInteractor
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.Router
import unnamed.EditFilterScreen
import unnamed.ProductFiltersView

@InjectViewState
class UserFiltersPresenter @Inject constructor(
    private val filters: UserFilterResponse,
    private val category: Category,
    filterInteractor: FilterInteractor,
    private val router: Router,
    resourceManager: ResourceManager,
    errorHandler: ErrorHandler
) : BasePresenter<ProductFiltersView>() {
    /**
     * The list starts empty, so showFilters shows nothing until onFirstViewAttach or loadFilters
     * replaces it.
     */
    private var productFilters: List<LsrUserProductFilter> = ArrayList()

    override fun onFirstViewAttach() {
        filters.items?.let { productFilters = it }
        showFilters()
    }

    fun selectFilter(item: LsrUserProductFilter) {
        productFilters.forEach {
            // Names are compared because the view holds copies made in showFilters, not these
            // objects; entries that share a name all become selected.
            it.selected = it.name == item.name
        }
        showFilters()
    }

    fun applySelected() {
        val selectedFilter = productFilters.firstOrNull { it.selected }
        if (selectedFilter != null) {
            viewState.setResult(selectedFilter)
            router.exit()
        } else {
            router.exit()
        }
    }

    fun goBack() {
        router.exit()
    }
    fun showFilters() {
        viewState.showFiltersList(productFilters.map {
            // The copies keep the view from holding the presenter's own objects, so selected flags
            // change only through selectFilter.
            it.copy()
        })
    }

    fun loadFilters(userFilterResponse: UserFilterResponse) {
        val items = userFilterResponse.items
        if (items == null) {
            router.exit()
        } else {
            productFilters = items
            showFilters()
        }
    }

    fun openFilterDialog(lsrUserProductFilter: LsrUserProductFilter, target: Fragment) {
        router.navigateTo(EditFilterScreen(category, lsrUserProductFilter, target))
    }
}
