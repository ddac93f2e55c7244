/*
 * Moxy view contract for a catalog screen. Categories, paging state and the refresh spinner use
 * AddToEndSingleStrategy, so only the latest call of each is kept and replayed to a reattached
 * view. Messages use OneExecutionStateStrategy and are shown once.
 */
package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.quasalor.market.entity.catalog.Category;
import ru.quasalor.market.presentation._global.Paginator;

public interface CatalogView2 extends MvpView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCategories(Category categories);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPagination(Paginator.State paginator);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showRefreshing(boolean show);

}
