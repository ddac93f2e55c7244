/*
 * Moxy strategies of the root categories view: the list, progress and error are kept latest-only
 * and replayed to a view that attaches again, while showMessage is delivered once and not
 * repeated.
 */
package unnamed;

import java.util.List;
import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import ru.quasalor.market.entity.catalog.Category;

/** The root categories screen. */
public interface CatalogMainView extends MvpView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCategoryList(List<Category> list);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showLoadCategoryProgress(boolean progress);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showLoadCategoryError(String errorMessage);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);
}
