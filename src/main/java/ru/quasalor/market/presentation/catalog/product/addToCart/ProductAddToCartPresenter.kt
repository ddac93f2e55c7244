/*
 * Holds the quantity and measure unit a user picks for one product and sends the total to the
 * cart. The view reports typed text through setQuantity and unit switches through
 * changeMeasureUnit. addToCart multiplies the stored quantity by the current unit's count and
 * shows progress, then either success or an error message.
 */
package ru.quasalor.market.presentation.catalog.product.addToCart

import javax.inject.Inject
import kotlin.math.ceil
import moxy.InjectViewState
import ru.quasalor.market.entity.catalog.ProductMeasureUnit
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.model.interactor.CartInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import unnamed.ProductAddToCartView

/**
 * @suppress
 */
@InjectViewState
class ProductAddToCartPresenter @Inject constructor(
    private val product: ProductShort,
    private val cartInteractor: CartInteractor,
    private val errorHandler: ErrorHandler
) : BasePresenter<ProductAddToCartView>() {
    /**
     * Starts from the product's own quantity, so addToCart works even if the user never edits the
     * field.
     */
    private var quantity: Double = product.quantity
    private var measureUnit: ProductMeasureUnit = product.measureUnit

    override fun onFirstViewAttach() {
        if (product.quantity > 0) viewState.setQuantity(product.quantity.toString())
    }

    fun setQuantity(quantity: String) {
        if (quantity.isBlank()) {
            this.quantity = 0.0
        } else {
            // Accepts a comma as decimal separator, so "2,5" becomes 2.5; text that still fails to
            // parse counts as zero.
            this.quantity = quantity.replace(',', '.').toDoubleOrNull() ?: 0.0
        }
    }

    fun changeMeasureUnit(measureUnit: ProductMeasureUnit) {
        if (this.measureUnit.id == measureUnit.id) return

        // Converts to the base amount: 3 of a unit with count 6 gives 18.
        var newQuantity = quantity * this.measureUnit.count

        if (measureUnit.count > 1) {
            if (quantity * this.measureUnit.count % measureUnit.count > 0) {

            }

            // Rounds up to whole new units: 18 in units of count 4 is 4.5, shown as 5.0.
            newQuantity = ceil(quantity * this.measureUnit.count / measureUnit.count)
        }

        this.measureUnit = measureUnit

        viewState.setQuantity(if (newQuantity > 0) newQuantity.toString() else "")
    }

    fun addToCart() {
        // Sends the base amount, so 2 of a unit with count 6 adds 12.
        cartInteractor.updateItem(product, quantity * this.measureUnit.count)
                .doOnSubscribe {
                    viewState.showAddToCartProgress(true)
                }
                .doFinally {
                    viewState.showAddToCartProgress(false)
                }
                .subscribe({
                    viewState.onAddedToCart(measureUnit)
                }, {
                    errorHandler.handleError(it) { viewState.showMessage(it) }
                })
                .connect()
    }
}
