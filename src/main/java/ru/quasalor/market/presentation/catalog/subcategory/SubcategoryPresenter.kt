/*
 * Drives a screen that lists the children of one category. On the first view attach it shows the
 * category, then loads its subcategories through the catalog interactor. Progress is shown for the
 * length of the request, and failures become a message from the error handler. A tap opens another
 * subcategory screen when the item has children, or a product list otherwise; either way it passes
 * a copy whose parent is set to the current category. Back and filter actions go through the flow
 * router.
 */
package ru.quasalor.market.presentation.catalog.subcategory

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.model.interactor.CatalogInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.CategoryFiltersScreen
import unnamed.CategoryProductsScreen
import unnamed.FlowRouter
import unnamed.SubcategoryScreens
import unnamed.SubcategoryView

@InjectViewState
class SubcategoryPresenter @Inject constructor(
    private val category: Category,
    private val catalogInteractor: CatalogInteractor,
    private val router: FlowRouter,
    private val errorHandler: ErrorHandler
) : BasePresenter<SubcategoryView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showCategory(category)
        loadSubcategories()
    }

    fun openCategory(item: Category) {
        if (item.hasChilds) {
            router.navigateTo(SubcategoryScreens(item.copy().apply { parent = category }))
        } else {
            router.navigateTo(CategoryProductsScreen(item.copy().apply { parent = category }, null))
        }
    }

    fun onBackClick() {
        router.goBack()
    }

    fun openFilters() {
        router.navigateTo(CategoryFiltersScreen(category, null, null))
    }

    fun goBack() {
        router.goBack()
    }

    private fun loadSubcategories() {
        catalogInteractor.getSubcategories(category, null)
            .doOnSubscribe {
                viewState.showProgress(true)
            }
            .doFinally {
                viewState.showProgress(false)
            }
            .subscribe({
                // A null items list is skipped, so the view keeps whatever it showed before
                // instead of being cleared.
                it.items?.let { items -> viewState.showCategories(items) }
            }, {
                errorHandler.handleError(it) { message ->
                    viewState.showMessage(message)
                }
            })
            .connect()
    }

}
