/*
 * Drives the catalog's main screen: it loads promotions, then categories, and routes taps to the
 * next screens. On first attach loadPromotions runs, and whether that fetch succeeds or fails it
 * calls loadCategories. If promotions exist, loadCategories puts a made-up promotions category at
 * the front of the list. Both loads share the same progress and error calls on the view. refresh
 * skips the promotions fetch and reloads only the categories. Its results are read from
 * promotionInteractor.hasPromotions as it stands at that moment.
 */
package ru.quasalor.market.presentation.catalog.main

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.PromotionListResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.model.interactor.CatalogInteractor
import ru.quasalor.market.model.interactor.PromotionInteractor
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.CatalogMainView
import unnamed.CategoryProductsScreen
import io.reactivex.functions.Consumer
import io.reactivex.disposables.Disposable
import unnamed.PromoScreen
import unnamed.Router
import unnamed.SubcategoryScreens
import unnamed.TargetScreen

@InjectViewState
class CatalogMainPresenter @Inject constructor(
    private val promotionInteractor: PromotionInteractor,
    private val catalogInteractor: CatalogInteractor,
    private val router: Router,
    private val resourceManager: ResourceManager,
    private val errorHandler: ErrorHandler
) : BasePresenter<CatalogMainView>() {
    /**
     * Runs once for the first view attach, so later re-attaches keep the loaded list and don't
     * fetch again.
     */
    override fun onFirstViewAttach() {
        loadPromotions()
    }

    fun refresh() {
        loadCategories()
    }

    fun onCategoryClick(category: Category) {
        // Only the entry built in loadCategories sets isPromoCategory, so tapping it opens
        // PromoScreen instead of a category screen.
        if (category.isPromoCategory) {
            router.navigateTo(PromoScreen)
        } else if (category.hasChilds) {
            // Passes a copy whose parent is the tapped category itself, so the next screen gets a
            // category linked back to it.
            router.navigateTo(SubcategoryScreens(category.copy().apply { this.parent = category }))
        } else {
            router.navigateTo(
                CategoryProductsScreen(
                    category.copy().apply { this.parent = category },
                    null
                )
            )
        }
    }

    fun loadCategories() {
        // Both doOnSubscribe steps run on subscribe: the spinner shows and any earlier error is
        // cleared before the request.
        val disposable = catalogInteractor.getCategories()
            .doOnSubscribe { viewState.showLoadCategoryProgress(true) }
            .doOnSubscribe { viewState.showLoadCategoryError(null) }
            .doFinally { viewState.showLoadCategoryProgress(false) }
            .subscribe(Consumer<List<Category>> { categories ->
                if (promotionInteractor.hasPromotions) {
                    // A new list leaves the interactor's list unchanged; the promo entry goes in
                    // at index 0, so, for example, five categories become six with promotions
                    // first.
                    val newCategories = ArrayList(categories)
                    newCategories.add(
                        0, Category(
                            "promotions", resourceManager.getMessage(
                                "promotion_category_title"
                            ),
                            false, promotionInteractor.promotionIcon
                        ).apply { isPromoCategory = true }
                    )
                    viewState.showCategoryList(newCategories)
                } else {
                    viewState.showCategoryList(categories)
                }
            }, Consumer { throwable ->
                errorHandler.handleError(throwable) { message ->
                    viewState.showLoadCategoryError(message)
                    // The same message is set as the list's error state and is also shown as a
                    // message.
                    viewState.showMessage(message)
                }
            })
        addDisposable(disposable)
    }

    // Categories are loaded only after the promotions were fetched
    fun loadPromotions() {
        // If promotions fail, categories are still loaded, and their own errors are shown as usual.
        val disposable: Disposable = promotionInteractor.fetchPromotions(null)
            .doOnSubscribe { viewState.showLoadCategoryProgress(true) }
            .doOnSubscribe { viewState.showLoadCategoryError(null) }
            .doFinally { viewState.showLoadCategoryProgress(false) }
            .subscribe(Consumer<PromotionListResponse> { loadCategories() }, Consumer<Throwable> { loadCategories() })
        addDisposable(disposable)
    }

    /**
     * Opens the same TargetScreen as openScreen.
     */
    fun openSearch() {
        router.navigateTo(TargetScreen)
    }

    fun openScreen() {
        router.navigateTo(TargetScreen)
    }

    fun goBack() = router.exit()
}
