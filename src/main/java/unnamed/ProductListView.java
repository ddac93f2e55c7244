/*
 * Moxy contract for a category's product list, keeping the latest category, paging state and
 * filter flag for later views.
 */
package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import ru.quasalor.market.entity.catalog.Category;
import ru.quasalor.market.presentation._global.Paginator;

/** The products of a category, page by page. */
public interface ProductListView extends MvpView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCategory(Category category);

    /**
     * The raw Paginator.State accepts any state type.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void renderState(Paginator.State state);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setFilterPresented(boolean presented);

    /**
     * Messages are shown once and not replayed.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);
}
