/*
 * Moxy view contract for a category list screen; each annotation sets how its call is queued and
 * replayed to views that attach later.
 */
package unnamed;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.quasalor.market.entity.catalog.Category;

public interface SubcategoryView extends MvpView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProgress(boolean inProgress);

    /**
     * Unlike the other three methods, a message is delivered once and not replayed to a view that
     * attaches later.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCategories(List<Category> categories);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCategory(Category category);
}
