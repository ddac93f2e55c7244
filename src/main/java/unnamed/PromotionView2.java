/*
 * Moxy view contract for a promotion screen. showPromotion and showPaginator keep their latest
 * call for replay to views that attach later, while showMessage is delivered once and not
 * replayed.
 */
package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.quasalor.market.entity.promotion.Promotion;
import ru.quasalor.market.presentation._global.Paginator;

public interface PromotionView2 extends MvpView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPromotion(Promotion promotion);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPaginator(Paginator.State paginatorState);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);

}
