/*
 * Drives the subcategory filter screen from a category list and a product filter that are injected
 * ready-made, so it does no loading of its own. On first attach it pushes the product count and
 * the category items to the view. Picking a category opens that category's products and passes
 * along the same product filter.
 */
package ru.quasalor.market.presentation.catalog.filter.subcategory

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.CategoryListResponse
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.model.interactor.CatalogInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.CategoryProductsScreen
import unnamed.Router
import unnamed.SubcategoryFilterView

@InjectViewState
class SubcategoryFilterPresenter @Inject constructor(
    private val categoryListResponse: CategoryListResponse,
    private val productFilter: ProductFilterResponse,
    catalogInteractor: CatalogInteractor,
    private val router: Router,
    errorHandler: ErrorHandler
) : BasePresenter<SubcategoryFilterView>() {
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showProductsCount(categoryListResponse.productsCount)
        showCategories()
    }

    fun selectCategory(item: Category) {
        router.navigateTo(CategoryProductsScreen(item, productFilter))
    }

    fun goBack() = router.exit()

    fun showCategories() {
        // When items is null, showCategories is never called on the view, so no list, not even an
        // empty one, is pushed.
        categoryListResponse.items?.let { viewState.showCategories(it) }
    }

    fun openProducts() {
        router.backTo(null)
    }
}
