/*
 * Moxy contract for the product filter screen, covering filter parameters, filter values and
 * saving a user filter; the annotations decide what is replayed.
 */
package unnamed;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.quasalor.market.entity.ProductFilterResponse;
import ru.quasalor.market.entity.catalog.Category;
import ru.quasalor.market.entity.catalog.ProductFilter;
import ru.quasalor.market.entity.catalog.UnavailableFilter;

public interface ProductFilterView extends MvpView {
    /**
     * Progress and the filter lists keep only their latest call, so a recreated view redraws them.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProgress(boolean inProgress);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);

    /**
     * Showing and hiding the selected user filter are one-shot, so a recreated view gets neither.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showSelectedUserFilter(String filterName);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void hideSelectedUserFilter();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showFilterParams(List<ProductFilter> filters, List<UnavailableFilter> unavailableFilters);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showFilterValues(List<ProductFilter> filters);

    /**
     * The result is one-shot and is not sent again to a view attached later.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void setResult(ProductFilterResponse filterResponse);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showUserFilterView(boolean visible);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showSaveUserFilterDialog(Category category, ProductFilterResponse filterResponse);

    /**
     * Save and remove are separate methods, so each keeps its own latest call.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showSaveButton();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showRemoveButton();
}
