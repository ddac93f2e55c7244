/*
 * Moxy contract for a list of saved user filters: the list is kept for replay, while the chosen
 * filter is delivered once.
 */
package unnamed;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.quasalor.market.entity.LsrUserProductFilter;

public interface ProductFiltersView extends MvpView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showFiltersList(List<LsrUserProductFilter> filters);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void setResult(LsrUserProductFilter filter);
}
