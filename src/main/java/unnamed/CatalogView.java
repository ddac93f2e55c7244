/*
 * Moxy view contract for a catalog screen; both methods use AddToEndSingleStrategy, so a
 * reattached view receives only the latest category list and item count.
 */
package unnamed;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.quasalor.market.entity.catalog.Category;

public interface CatalogView extends
	MvpView
{
	@StateStrategyType(AddToEndSingleStrategy.class)
	void
	showCategories(List<Category> categories);

	@StateStrategyType(AddToEndSingleStrategy.class)
	void
	showItemCount(int count);
}
