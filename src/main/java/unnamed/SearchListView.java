/*
 * Moxy view contract for search results: the paginator state and product count keep only their
 * latest call for replay to a view that attaches later, and messages are delivered once.
 */
package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import ru.quasalor.market.presentation._global.Paginator;

/** The products found by a search. */
public interface SearchListView extends MvpView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void renderPaginator(Paginator.State state);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProductsCount(int count);
}
