/*
 * Moxy view contract for an order screen. Order, preview and status calls run once without being
 * replayed on reattach, while progress keeps its latest value.
 */
package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.quasalor.market.entity.order.Order;

public interface OrderView extends MvpView {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showOrder(Order order);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showOrderPreview(Order order);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProgress(boolean show);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showOrderStatus(Order order, boolean close);
}
