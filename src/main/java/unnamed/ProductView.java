/*
 * Moxy view contract for a product screen. AddToEndSingleStrategy methods keep the latest call of
 * each kind in the view state, to be replayed when a view attaches. These cover full product data,
 * cart quantity, loading, error, favorite state and suggestions. The quantity dialog and messages
 * use OneExecutionStateStrategy, so each is delivered once and never replayed.
 */
package unnamed;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.quasalor.market.entity.catalog.ProductFull;
import ru.quasalor.market.entity.catalog.ProductShort;

public interface ProductView extends MvpView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProductFull(final ProductFull p0);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCartQuantity(final ProductShort p0);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showLoadFullProductProgress(final boolean p0);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showLoadFullProductError(final boolean p0);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showChangeFavoriteProgress(final boolean p0);

    /**
     * This is delivered once, so a view that attaches later will not reopen the dialog.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showChangeQuantityDialog(final ProductShort p0, final ProductFull p1);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(final String p0);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showFavorite(final boolean p0);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showSuggestions(final List<ProductShort> p0);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void hideSuggestions();
}
