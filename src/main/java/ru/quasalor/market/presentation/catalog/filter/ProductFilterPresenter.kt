/*
 * Runs the product filter screen for one category. It keeps the working list of filters and the
 * unavailable ones, reloads them from FilterInteractor after seeding, a reset or applying a saved
 * user filter, and turns the current selection into a result, a next screen or a save dialog. Each
 * reload carries chosen values over by filter id and then recomputes the save/remove button. Saved
 * user filters are fetched separately: selecting one writes its stored values into the filters and
 * reloads them, and deleting or losing it resets them. All five Rx subscriptions are passed to
 * addDisposable.
 */
package ru.quasalor.market.presentation.catalog.filter

import androidx.fragment.app.Fragment

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.LsrProductFilterShort
import ru.quasalor.market.entity.LsrUserProductFilter
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.UserFilterResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.ProductFilterType
import ru.quasalor.market.entity.catalog.UnavailableFilter
import ru.quasalor.market.model.interactor.CatalogInteractor
import ru.quasalor.market.model.interactor.FilterInteractor
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.CategoryProductsScreen
import unnamed.FilterResponseSource
import unnamed.ProductFilterView
import unnamed.Router2
import unnamed.SubcategoryFilterScreen
import unnamed.toLsrProductFilterShort
import unnamed.UserFilterScreen

/**
 * The injected category stays the same for the presenter's whole life, and every interactor call
 * is scoped by it.
 */
@InjectViewState
class ProductFilterPresenter @Inject constructor(
    @ru.quasalor.market.di.ProductFilterResponse private val filter: FilterResponseSource<ProductFilterResponse>,
    private val category: Category,
    private val catalogInteractor: CatalogInteractor,
    private val filterInteractor: FilterInteractor,
    private val resourceManager: ResourceManager,
    private val router: Router2,
    private val errorHandler: ErrorHandler
) : BasePresenter<ProductFilterView>() {

    /**
     * Holds the last non-empty list of saved user filters. It is null when there are none, and
     * then openUserFilters does nothing and showUserFilterView receives false.
     */
    private var userFilterResponse: UserFilterResponse? = null
    /**
     * Holds the saved filter whose values were applied. It is matched by name against refreshed
     * lists, and when it is null the save button is always shown.
     */
    private var selectedUserFilter: LsrUserProductFilter? = null
    /**
     * This is the same list instance for the presenter's whole life. Its contents are replaced in
     * place, and its values are changed by reset and apply.
     */
    private val filters = mutableListOf<ProductFilter>()
    /**
     * Replaced wholesale rather than mutated. It starts empty.
     */
    private var unavailableFilters: List<UnavailableFilter> = mutableListOf()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // An earlier response, if one is present, seeds filters and unavailable filters so the
        // first fetch already sends those selections. Null parts of the response leave the
        // defaults. Both branches end in loadFilters.
        if (filter.isPresent()) {
            val response = filter.get()
            response.filters?.let {
                filters.clear()
                filters.addAll(it)
            }
            response.unavailableFilters?.let {
                unavailableFilters = it
            }
            loadFilters()
        } else {
            loadFilters()
        }
    }

    /**
     * Accepts only exactly one matching subcategory. In that case it hands the current state back
     * through setResult and closes the screen. Three matches show the same "not found" message as
     * zero matches.
     */
    fun loadCategoryResults() {
        val disposable = catalogInteractor.getSubcategories(category, filters)
            .doOnSubscribe {
                viewState.showProgress(true)
            }
            .doFinally {
                viewState.showProgress(false)
            }
            .subscribe({ response ->
                if (response.items == null) {
                    viewState.showMessage(resourceManager.getMessage("empty_error"))
                    return@subscribe
                }
                // A non-null but empty item list is reported differently from a null one.
                if (response.items!!.isEmpty()) {
                    viewState.showMessage(resourceManager.getMessage("category_by_filters_not_found"))
                    return@subscribe
                }
                if (response.items!!.size == 1) {
                    viewState.setResult(
                        ProductFilterResponse(
                            filters = filters,
                            unavailableFilters = unavailableFilters
                        )
                    )
                    router.exit()
                    return@subscribe
                }
                viewState.showMessage(resourceManager.getMessage("category_by_filters_not_found"))
            }, { error ->
                errorHandler.handleError(error) {
                    viewState.showMessage(it)
                }
            })
        addDisposable(disposable)
    }

    /**
     * Navigates only after loadUserFilters has stored a non-empty list; otherwise the call is
     * silently ignored.
     */
    fun openUserFilters(target: Fragment) {
        userFilterResponse?.let {
            router.navigateTo(
                UserFilterScreen(it, category, target)
            )
        }
    }

    fun goBack() {
        router.exit()
    }

    /**
     * Sends the current filters with their values so the server can return the refreshed set and
     * the unavailable filters. Progress is switched on directly rather than in doOnSubscribe.
     */
    fun loadFilters() {
        viewState.showProgress(true)
        val disposable = filterInteractor.fetchProductFilters(category, filters)
            .subscribe({ response ->
                if (response.filters != null) {
                    // Keep the values already chosen for filters that come back from the server
                    response.filters!!.forEach { filter ->
                        filters.firstOrNull {
                            it.id == filter.id
                        }?.let {
                            // The old value is copied onto the server's object before the list is
                            // swapped. For example, if "color" was set and the response has
                            // "color" and "size", color keeps its value. Filters missing from the
                            // response lose their selection.
                            filter.value = it.value
                        }
                    }
                    // Must come after the merge loop, because the merge reads values from the old
                    // contents.
                    filters.clear()
                    filters.addAll(response.filters!!)
                    // Both null and empty are normalised to a fresh empty list.
                    unavailableFilters = if (response.unavailableFilters.isNullOrEmpty()) {
                        mutableListOf()
                    } else {
                        response.unavailableFilters!!
                    }
                } else {
                    // When the server sends no filters, the list is emptied but unavailableFilters
                    // keeps its previous contents.
                    filters.clear()
                }

                // Progress is hidden here on success; the error branch hides it as well, because
                // this chain has no doFinally.
                viewState.showProgress(false)
                viewState.showFilterParams(filters, unavailableFilters)
                viewState.showFilterValues(filters)
                // Runs after the list swap, so the comparison sees the merged values.
                updateApplyButtonState()
            }, { error ->
                viewState.showProgress(false)
                errorHandler.handleError(error) {
                    viewState.showMessage(it)
                }
            })
        addDisposable(disposable)
    }

    /**
     * Clears values on the existing objects, so the following fetch sends no selection. It also
     * forgets the selected user filter and hides its label.
     */
    fun resetFilters() {
        filters.forEach {
            it.value = null
        }
        unavailableFilters = mutableListOf()
        selectedUserFilter = null

        viewState.hideSelectedUserFilter()
        loadFilters()
    }

    /**
     * Uses the same lookup as loadCategoryResults but navigates instead of returning a result. One
     * match opens that category's products; several matches open a subcategory chooser with the
     * whole response. Both receive the current filters.
     */
    fun openCategoryScreen() {
        val disposable = catalogInteractor.getSubcategories(category, filters)
            .doOnSubscribe {
                viewState.showProgress(true)
            }
            .doFinally {
                viewState.showProgress(false)
            }
            .subscribe({ response ->
                if (response.items == null) {
                    viewState.showMessage(resourceManager.getMessage("empty_error"))
                    return@subscribe
                }
                if (response.items!!.isEmpty()) {
                    viewState.showMessage(resourceManager.getMessage("category_by_filters_not_found"))
                    return@subscribe
                }
                when {
                    response.items!!.size == 1 ->
                        router.navigateTo(
                            CategoryProductsScreen(
                                response.items!![0],
                                ProductFilterResponse(
                                    filters = filters,
                                    unavailableFilters = unavailableFilters
                                )
                            )
                        )
                    else ->
                        router.navigateTo(
                            SubcategoryFilterScreen(
                                response,
                                ProductFilterResponse(
                                    filters = filters,
                                    unavailableFilters = unavailableFilters
                                )
                            )
                        )
                }
            }, { error ->
                errorHandler.handleError(error) {
                    viewState.showMessage(it)
                }
            })
        addDisposable(disposable)
    }

    /**
     * Makes no server call; the view gets the category and current state to build the save
     * request.
     */
    fun openFilterSaving() {
        viewState.showSaveUserFilterDialog(
            category,
            ProductFilterResponse(
                filters = filters,
                unavailableFilters = unavailableFilters
            )
        )
    }

    /**
     * Does nothing when no saved filter is selected. The delete goes by name, and on success the
     * user filter list is reloaded and the filters are reset.
     */
    fun deleteUserFilter() {
        selectedUserFilter?.let {
            val disposable = filterInteractor.deleteFilter(it.name, category)
                .doOnSubscribe {
                    viewState.showProgress(true)
                }
                .doFinally {
                    viewState.showProgress(false)
                }
                .subscribe({
                    loadUserFilters()
                    resetFilters()
                }, { error ->
                    errorHandler.handleError(error) {
                        viewState.showMessage(it)
                    }
                })

            addDisposable(disposable)
        }
    }

    /**
     * An empty or null result clears both the stored list and the selection.
     */
    fun loadUserFilters() {
        val disposable = filterInteractor.fetchUserFilters(category)
            .subscribe({ response ->
                if (response.items.isNullOrEmpty()) {
                    userFilterResponse = null
                    selectedUserFilter = null
                    viewState.hideSelectedUserFilter()
                } else {
                    userFilterResponse = response

                    // The selected filter may have been removed; reset everything in that case
                    selectedUserFilter?.let {
                        // Replaces the selection with the fresh object of the same name, or with
                        // null if that name is gone.
                        selectedUserFilter = userFilterResponse?.items?.firstOrNull { filter ->
                            filter.name == it.name
                        }

                        if (selectedUserFilter == null) {
                            // resetFilters clears the selection again and reloads the filters
                            // without values.
                            resetFilters()
                        }
                    }
                }

                // Tells the view whether any saved filters exist.
                viewState.showUserFilterView(userFilterResponse != null)
            }, { error ->
                errorHandler.handleError(error) { message ->
                    viewState.showMessage(message)
                }
            })

        addDisposable(disposable)
    }

    fun selectUserFilter(selectedUserFilter: LsrUserProductFilter) {
        this.selectedUserFilter = selectedUserFilter
        // Flags every item whose name equals the chosen one and clears the flag on the rest.
        userFilterResponse?.items?.forEach {
            it.selected = it.name == selectedUserFilter.name
        }

        this.selectedUserFilter?.let {
            viewState.showUserFilterView(userFilterResponse != null)
            viewState.showSelectedUserFilter(selectedUserFilter.name)
            // Writing the saved values ends in loadFilters, which also updates the button.
            applyUserFilterValues()
        }
    }

    // Copies the saved values of the selected user filter into the current filters
    fun applyUserFilterValues() {
        // Values are cleared first so that filters absent from the saved filter end up empty
        // rather than keeping old choices.
        filters.forEach {
            it.value = null
        }

        unavailableFilters = mutableListOf()

        selectedUserFilter?.let {
            filters.forEach { filter ->
                val values = it.values?.firstOrNull { value ->
                    value.id == filter.id
                }

                values?.let {
                    // A failed cast, parse, index or !! abandons only this filter, and the loop
                    // continues with the next one.
                    try {
                        // The filter type string is compared with the lowercased enum name, for
                        // example "range".
                        when (filter.type) {
                            // The first saved entry is parsed as a float, so "12.5" becomes 12.5f.
                            ProductFilterType.VALUE.name.lowercase() ->
                                values.values?.let { list ->
                                    filter.setValue((list[0].value as String).toFloat())
                                }
                            // Only the first entry's min and max are used.
                            ProductFilterType.RANGE.name.lowercase() ->
                                values.values?.let { list ->
                                    filter.setValue(
                                            list[0].min!!,
                                            list[0].max!!
                                        )
                                }
                            ProductFilterType.CHECKBOX.name.lowercase() ->
                                when {
                                    // An empty or null value list leaves the checkbox unset.
                                    values.values?.isNullOrEmpty() ?: true -> {
                                    }
                                    (values.values!![0].value as String) == true.toString() -> {
                                        // A single literal "true" marks a plain checkbox by
                                        // setting its own id. Any other first value is treated as
                                        // a list of selected option strings.
                                        filter.setValue(filter.id)
                                    }
                                    else -> {
                                        filter.setValue(values.values!!.map { value ->
                                            value.value as String
                                        })
                                    }
                                }
                            ProductFilterType.RADIOGROUP.name.lowercase() ->
                                when {
                                    values.values?.isNullOrEmpty() ?: true -> {
                                    }
                                    else -> {
                                        filter.setValue(values.values!!.map { value ->
                                            value.value as String
                                        })
                                    }
                                }
                            ProductFilterType.TOGGLE.name.lowercase() ->
                                when {
                                    values.values?.isNullOrEmpty() ?: true -> {
                                    }
                                    else -> {
                                        // Any non-empty saved value switches the toggle on as 1.
                                        filter.setValue(1)
                                    }
                                }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
        // Reloads so the server recomputes availability for the applied values.
        loadFilters()
    }

    // Shows whether the current filters differ from the selected user filter
    fun updateApplyButtonState() {
        // The elvis covers both no selection and a selection whose values are null, since the let
        // then yields null.
        selectedUserFilter?.let {
            it.values?.let { values ->
                val userFiltersList = mutableListOf<LsrProductFilterShort>()

                filters.forEach { filter ->
                    filter.toLsrProductFilterShort()?.let {
                        userFiltersList.add(it)
                    }
                }

                // If they are equal, nothing has changed since the filter was saved, so removal is
                // offered; otherwise saving is offered.
                if (values == userFiltersList) {
                    viewState.showRemoveButton()
                } else {
                    viewState.showSaveButton()
                }
            }
        } ?: viewState.showSaveButton()
    }
}
