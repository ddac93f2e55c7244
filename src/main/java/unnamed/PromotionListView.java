/*
 * Moxy view contract for a paged promotion list: only the latest paginator state is kept for
 * replay to a view that attaches later, while each error message is delivered once.
 */
package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import ru.quasalor.market.presentation._global.Paginator;

/** The promotions, page by page. */
public interface PromotionListView extends MvpView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void renderState(Paginator.State state);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(String message);
}
