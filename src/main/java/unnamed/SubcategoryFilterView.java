/*
 * Moxy view contract for a subcategory filter. Both the product count and the category list are
 * kept, so a view that attaches again gets the latest of each.
 */
package unnamed;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.quasalor.market.entity.catalog.Category;

public interface SubcategoryFilterView extends MvpView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProductsCount(int count);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCategories(List<Category> categories);
}
