/*
 * Moxy view contract for showing a single promotion.
 */
package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.quasalor.market.entity.promotion.Promotion;

public interface PromotionView extends MvpView {
    /**
     * Keeps only the latest showPromotion call for replay to a view that attaches again.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPromotion(Promotion promotion);
}
