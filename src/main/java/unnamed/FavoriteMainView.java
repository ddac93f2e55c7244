/*
 * Declares the Moxy view for the favourite products. The paginator state and the item count keep
 * only their newest value, which is replayed to a view that attaches later. Messages are shown
 * once.
 */
package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import ru.quasalor.market.presentation._global.Paginator;

/** The favourite products. */
public interface FavoriteMainView extends MvpView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void renderState(Paginator.State state);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCount(int count);
}
