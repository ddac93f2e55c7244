/*
 * Moxy view contract for saving a product filter: progress keeps its latest value for replay,
 * while a message, or the saved filter with its message, is delivered once.
 */
package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.quasalor.market.entity.LsrUserProductFilter;

public interface SaveUserFilterView extends MvpView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProgress(boolean isVisible);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onFilterSaved(String message, LsrUserProductFilter filter);
}
