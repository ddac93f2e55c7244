/*
 * Moxy contract for the add-to-cart dialog; the annotations set what a view attached later
 * receives.
 */
package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import ru.quasalor.market.entity.catalog.ProductMeasureUnit;

/** The dialog that puts a quantity of a product into the cart. */
public interface ProductAddToCartView extends MvpView {
    /**
     * Quantity and progress keep only their latest call for replay.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setQuantity(String quantity);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showAddToCartProgress(boolean show);

    /**
     * The completion signal and messages reach a view once and are not replayed.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void onAddedToCart(ProductMeasureUnit measureUnit);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);
}
