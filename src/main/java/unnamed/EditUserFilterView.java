package unnamed;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.quasalor.market.entity.LsrUserProductFilter;
import ru.quasalor.market.entity.ProductFilterResponse;
import ru.quasalor.market.entity.UserFilterResponse;
import ru.quasalor.market.entity.catalog.Category;
import ru.quasalor.market.entity.catalog.ProductFilter;
import ru.quasalor.market.entity.catalog.UnavailableFilter;

/**
 * OneExecution commands run once and are not replayed to a re-attached view. AddToEndSingle keeps
 * only the latest command of each kind and replays it.
 */
public interface EditUserFilterView extends MvpView {
    /**
     * A recreated view does not get this again, while the replayed hideProgress does reach it.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showProgress();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void hideProgress();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(String error);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setRefreshing(boolean refreshing);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void onFiltersSaved();

    /**
     * Filter data is delivered once. It is not restored when the view is recreated.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showUserFilter(UserFilterResponse userFilter);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showFilterError(String error);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showProductFilter(LsrUserProductFilter filter, Category category, ProductFilterResponse productFilterResponse);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showFilters(List<ProductFilter> filters);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showFiltersWithUnavailable(List<ProductFilter> filters, List<UnavailableFilter> unavailableFilters);
}
