/*
 * Shows the single promotion given at construction and navigates from it: goBack leaves the
 * screen, and openPromotionTarget opens the promotion's target screen.
 */
package ru.quasalor.market.presentation.catalog.promotion.detail

import javax.inject.Inject
import moxy.InjectViewState
import ru.quasalor.market.entity.promotion.Promotion
import ru.quasalor.market.presentation._global.BasePresenter
import unnamed.PromotionTargetScreen
import unnamed.PromotionView
import unnamed.Router2

/**
 * @suppress
 */
@InjectViewState
class PromotionDetailPresenter @Inject constructor(
    private val promotion: Promotion,
    private val router: Router2
) : BasePresenter<PromotionView>() {
    override fun onFirstViewAttach() {
        // Runs the base implementation first, then pushes the promotion to the view once.
        super.onFirstViewAttach()

        showPromotion()
    }

    fun goBack() {
        router.exit()
    }

    fun showPromotion() {
        viewState.showPromotion(promotion)
    }

    fun openPromotionTarget() {
        router.navigateTo(PromotionTargetScreen(promotion))
    }
}
