/*
 * Declares the screen contract for editing a user's product filter, with a Moxy strategy on each
 * call. Button state, progress and the filter lists use AddToEndSingleStrategy, so a recreated
 * view gets the latest of each back. Errors, the keyboard hiding, the result, the selected-filter
 * name and the save dialog use OneExecutionStateStrategy and are delivered only once.
 */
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

public interface EditUserFilterView extends MvpView {
    /**
     * A recreated view does not get this again, while the replayed disableSaveButton does reach it.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void hideAllKeyboard();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void disableSaveButton();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(String error);

    /**
     * Replayed with its last value, so a recreated view restores the refreshing indicator as last
     * set.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProgress(boolean refreshing);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void enableSaveButton();

    /**
     * Delivered once, so a recreated view does not get the same result handed back a second time.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void setResult(UserFilterResponse userFilter);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showSelectedUserFilter(String name);

    /**
     * One-execution, so the save dialog is not reopened when the view is recreated.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showSaveUserFilterDialog(LsrUserProductFilter filter, Category category, ProductFilterResponse productFilterResponse);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showFilterValues(List<ProductFilter> filters);

    /**
     * Each call replaces any earlier queued one, so only the latest params and unavailable filters
     * are restored.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showFilterParams(List<ProductFilter> filters, List<UnavailableFilter> unavailableFilters);
}
