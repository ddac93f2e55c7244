/*
 * Saves the current product filter selection under a user-given name, either as a new filter or as
 * a change to an existing one. The mode is a message text, set at construction from whether the
 * injected name is empty, and setSaveMode can replace it. saveFilter compares the mode against the
 * same two messages to choose updateFilter or createFilter. Both send the category and
 * productFilterResponse.filters to FilterInteractor and show progress around the request. On
 * success the view gets a message with the returned filter; errors go through ErrorHandler to
 * showMessage.
 */
package ru.quasalor.market.presentation.catalog.filter.userfilters.save

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.LsrUserProductFilter
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.model.interactor.FilterInteractor
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import io.reactivex.functions.Consumer
import unnamed.SaveUserFilterView

@InjectViewState
class SaveUserFilterPresenter @Inject constructor(
    private val name: String,
    private val category: Category,
    private val productFilterResponse: ProductFilterResponse,
    private val filterInteractor: FilterInteractor,
    private val resourceManager: ResourceManager,
    private val errorHandler: ErrorHandler
) : BasePresenter<SaveUserFilterView>() {
    /**
     * Holds resolved message text, not a key, so the comparison in saveFilter matches only while
     * resourceManager returns the same text for these keys.
     */
    private var saveMode: String

    init {
        // A new filter when no name is given, otherwise the current one is edited
        saveMode = if (name.isEmpty()) resourceManager.getMessage("filter_edit_new") else resourceManager.getMessage("filter_edit_current")
    }

    /**
     * tab is expected to equal one of the two mode messages; any other value makes saveFilter do
     * nothing.
     */
    fun setSaveMode(tab: String) {
        this.saveMode = tab
    }

    fun saveFilter(name: String, newName: String) {
        // Example: when the presenter was built with an empty name, the mode is the
        // filter_edit_new text, so saveFilter("a", "b") calls createFilter("b") and drops "a".
        when (saveMode) {
            resourceManager.getMessage("filter_edit_current") -> {
                updateFilter(name, newName)
            }
            resourceManager.getMessage("filter_edit_new") -> {
                createFilter(newName)
            }
        }
    }

    fun updateFilter(name: String, newName: String) {
        // Sends the old and new names with the category and current filters; progress shows on
        // subscribe and is hidden by doFinally after success or error.
        val disposable = filterInteractor.updateFilter(name, newName, category, productFilterResponse.filters)
            .doOnSubscribe { disposable -> viewState.showProgress(true) }
            .doFinally { viewState.showProgress(false) }
            .subscribe(Consumer<LsrUserProductFilter> { filter ->
                viewState.onFilterSaved(resourceManager.getMessage("filter_list_apply_success"), filter)
            }, Consumer { throwable ->
                errorHandler.handleError(throwable) { message -> viewState.showMessage(message) }
            })
        addDisposable(disposable)
    }

    fun createFilter(name: String) {
        // Same flow as updateFilter, but only the new name is sent and success uses the
        // save_filter_success_saved message.
        val disposable = filterInteractor.createFilter(name, category, productFilterResponse.filters)
            .doOnSubscribe { disposable -> viewState.showProgress(true) }
            .doFinally { viewState.showProgress(false) }
            .subscribe(Consumer<LsrUserProductFilter> { filter ->
                viewState.onFilterSaved(resourceManager.getMessage("save_filter_success_saved"), filter)
            }, Consumer { throwable ->
                errorHandler.handleError(throwable) { message -> viewState.showMessage(message) }
            })
        addDisposable(disposable)
    }

}
