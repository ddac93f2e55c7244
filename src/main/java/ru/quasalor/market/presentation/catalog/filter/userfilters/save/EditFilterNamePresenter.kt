/*
 * A Moxy presenter typed on plain MvpView; of its injected values only name and resourceManager
 * are kept as properties, and construction picks one of two messages by whether name is empty.
 */
package ru.quasalor.market.presentation.catalog.filter.userfilters.save

import javax.inject.Inject

import moxy.InjectViewState
import moxy.MvpView

import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.model.interactor.FilterInteractor
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

@InjectViewState
class EditFilterNamePresenter @Inject constructor(
    private val name: String,
    category: Category, productFilterResponse: ProductFilterResponse,
    filterInteractor: FilterInteractor,
    private val resourceManager: ResourceManager,
    errorHandler: ErrorHandler
) : BasePresenter<MvpView>() {
    /**
     * An empty name selects the filter_edit_new message, and any other name selects
     * filter_edit_current.
     */
    init {
        // The title is looked up but not kept
        if (name.isEmpty()) {
            resourceManager.getMessage("filter_edit_new")
        } else {
            resourceManager.getMessage("filter_edit_current")
        }
    }
}
