/*
 * Presenter for the screen that edits a saved user filter for one category. On first attach,
 * loadFilters fetches the category's product filters. applyUserFilterValues then copies the saved
 * values onto them. loadFiltersKeepingValues fetches again, carries values over by id, renders
 * them and re-evaluates the save button. productFilters and unavailableFilters are shared by every
 * step. productFilters is passed both to the fetch and to the view. Deleting the filter resets the
 * values, fetches the remaining user filters, returns them as the result and leaves the screen.
 */
package ru.quasalor.market.presentation.catalog.filter.userfilters.edit

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.LsrUserProductFilter
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.ProductFilterType
import ru.quasalor.market.entity.catalog.UnavailableFilter
import ru.quasalor.market.model.interactor.CatalogInteractor
import ru.quasalor.market.model.interactor.FilterInteractor
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.EditUserFilterView
import unnamed.Router2
import unnamed.toLsrProductFilterShort

@InjectViewState
class EditUserFilterPresenter @Inject constructor(
    userFilter: LsrUserProductFilter,
    private val category: Category,
    catalogInteractor: CatalogInteractor,
    private val filterInteractor: FilterInteractor,
    resourceManager: ResourceManager,
    private val router: Router2,
    private val errorHandler: ErrorHandler
) : BasePresenter<EditUserFilterView>() {
    /**
     * Starts as null and is set in onFirstViewAttach; resetFilterValues sets it back to null,
     * while initialUserFilter always keeps the constructor value.
     */
    private var userFilter: LsrUserProductFilter? = null
    /**
     * Keeps the constructor value for the presenter's lifetime. Its name is used for deletion and
     * its values are the baseline that updateApplyButton compares against.
     */
    private val initialUserFilter = userFilter
    /**
     * Refilled in place with clear and addAll rather than reassigned, so the object handed to
     * fetchProductFilters and to the view stays the same.
     */
    private val productFilters: MutableList<ProductFilter> = mutableListOf()
    private var unavailableFilters: List<UnavailableFilter> = mutableListOf()
    /**
     * Holds the edited name. It starts as the saved name and is compared with it in
     * updateApplyButton.
     */
    private var filterName: String = ""

    override fun onFirstViewAttach() {
        userFilter = initialUserFilter
        viewState.showSelectedUserFilter(initialUserFilter.name)
        filterName = initialUserFilter.name
        loadFilters()
    }

    fun goBack() {
        router.exit()
    }

    fun loadFilters() {
        viewState.showProgress(true)
        addDisposable(
            filterInteractor.fetchProductFilters(category, productFilters).subscribe({
                // A null filters list empties both lists. A null or empty unavailable list is also
                // normalized to a fresh empty list.
                it.filters?.let { list ->
                    productFilters.clear()
                    productFilters.addAll(list)
                    unavailableFilters =
                        if (it.unavailableFilters.isNullOrEmpty()) mutableListOf()
                        else it.unavailableFilters
                } ?: let {
                    productFilters.clear()
                    unavailableFilters = mutableListOf()
                }
                viewState.showProgress(false)
                viewState.hideAllKeyboard()
                viewState.showFilterParams(productFilters, unavailableFilters)
                // applyUserFilterValues ends with loadFiltersKeepingValues, so one loadFilters
                // call triggers a second fetch.
                applyUserFilterValues()
            }, {
                errorHandler.handleError(it) { message -> viewState.showError(message) }
            })
        )
    }

    /**
     * Refetches the filters but keeps the values the user has chosen. Each fresh filter whose id
     * matches a current one takes that filter's value. For example, an old id 5 holding X gives
     * the fresh id 5 the value X, while a fresh id 7 with no match keeps its own value.
     */
    fun loadFiltersKeepingValues() {
        viewState.showProgress(true)
        addDisposable(filterInteractor.fetchProductFilters(category, productFilters).subscribe({ response ->
            response.filters?.also { freshFilters ->
                freshFilters.forEach { freshFilter ->
                    // Сохраняем значение из текущего фильтра для каждого свежего фильтра
                    productFilters.firstOrNull { it.id == freshFilter.id }?.let { oldFilter ->
                        freshFilter.value = oldFilter.value // Восстанавливаем значение
                    }
                }
                // The list is cleared only after the copy loop, because that loop looks up old
                // values in productFilters.
                productFilters.clear()
                productFilters.addAll(freshFilters)
                unavailableFilters = if (response.unavailableFilters.isNullOrEmpty()) mutableListOf()
                else response.unavailableFilters
            } ?: let {
                productFilters.clear()
                unavailableFilters = mutableListOf()
            }

            viewState.showProgress(false)
            viewState.hideAllKeyboard()
            viewState.showFilterParams(productFilters, unavailableFilters) // Рендерим с восстановленными значениями
            viewState.showFilterValues(productFilters)
            updateApplyButton()
        }, {
            errorHandler.handleError(it) { message -> viewState.showError(message) }
        }))
    }

    fun resetFilterValues() {
        // Values are nulled before the reload, so fresh filters with matching ids inherit null
        // rather than keep their selection.
        productFilters.forEach { it.value = null }
        unavailableFilters = mutableListOf()
        // Only applyUserFilterValues reads userFilter, so later calls to it skip restoring the
        // saved values.
        userFilter = null
        loadFiltersKeepingValues()
    }

    fun applyFilter() {
        // Passes the current lists and the original filter to the view's save dialog. Nothing is
        // persisted here.
        viewState.showSaveUserFilterDialog(
            initialUserFilter, category, ProductFilterResponse(
                productFilters,
                unavailableFilters
            )
        )
    }

    fun deleteUserFilter() {
        // The filter is deleted by its original name, even if setFilterName has changed
        // filterName. doFinally hides the progress on both success and error.
        addDisposable(filterInteractor.deleteFilter(initialUserFilter.name, category)
            .doOnSubscribe { viewState.showProgress(true) }
            .doFinally { viewState.showProgress(false) }
            .subscribe({
                resetFilterValues()
                loadUserFilters()
            }, {
                errorHandler.handleError(it) { message -> viewState.showError(message) }
            }))
    }

    fun loadUserFilters() {
        // On success, the view receives the refreshed user filters and the screen exits. On error,
        // the screen stays open and shows the message.
        addDisposable(
            filterInteractor.fetchUserFilters(category).subscribe({
                viewState.setResult(it)
                router.exit()
            }, {
                errorHandler.handleError(it) { message -> viewState.showError(message) }
            })
        )
    }

    // Применить значения из userFilter
    fun applyUserFilterValues() {
        // All values are cleared first, so filters with no saved entry end up with a null value.
        productFilters.forEach { it.value = null }
        unavailableFilters = mutableListOf()

        if (userFilter != null) {
            productFilters.forEach { filter ->
                userFilter?.values?.firstOrNull { it.id == filter.id }?.let { userFilterValue ->
                    try {
                        // The type string is compared with the lowercased enum name. A type that
                        // matches no branch leaves the value null.
                        when (filter.type) {
                            ProductFilterType.VALUE.name.lowercase() -> {
                                userFilterValue.values?.let {
                                    // Uses only the first entry. Its value is cast to String and
                                    // parsed, so "12.5" becomes 12.5f.
                                    filter.setValue((it[0].value as String).toFloat())
                                }
                            }

                            ProductFilterType.RANGE.name.lowercase() -> {
                                userFilterValue.values?.let {
                                    // Both bounds come from the first entry and are asserted
                                    // non-null.
                                    filter.setValue(
                                        it[0].min!!,
                                        it[0].max!!
                                    )
                                }
                            }

                            ProductFilterType.CHECKBOX.name.lowercase() -> {
                                userFilterValue.values?.takeIf { it.isNotEmpty() }?.let {
                                    filter.setValue(it.map { it.value as String })
                                }
                            }

                            ProductFilterType.RADIOGROUP.name.lowercase() -> {
                                userFilterValue.values?.takeIf { it.isNotEmpty() }?.let {
                                    filter.setValue(it.map { it.value as String })
                                }
                            }

                            ProductFilterType.TOGGLE.name.lowercase() -> {
                                // Any non-empty list sets the value to 1. The list contents are
                                // ignored.
                                userFilterValue.values?.takeIf { it.isNotEmpty() }
                                    ?.let { filter.setValue(1) }
                            }
                        }
                    } catch (_: Exception) {
                    }
                }
            }
        }

        // The following fetch keeps the values set just above, matched by id.
        loadFiltersKeepingValues()
    }

    fun updateApplyButton() {
        // With no saved values, the save button is always enabled.
        val userFilterValues = initialUserFilter.values

        if (userFilterValues != null) {
            // Filters whose conversion returns null are dropped.
            val filters = productFilters.mapNotNull { it.toLsrProductFilterShort() }
            // Lists compare element by element in order. The button is disabled when both the
            // values and the name are unchanged, or when no filter converts. For example, if every
            // value is cleared, filters is empty and saving is disabled.
            if ((userFilterValues == filters && filterName == initialUserFilter.name) || filters.isEmpty()) {
                viewState.disableSaveButton()
            } else {
                viewState.enableSaveButton()
            }
        } else {
            viewState.enableSaveButton()
        }
    }

    fun setFilterName(name: String) {
        // Re-evaluates the button, so renaming alone can enable saving.
        filterName = name
        updateApplyButton()
    }
}
