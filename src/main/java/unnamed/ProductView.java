package unnamed;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.quasalor.market.entity.catalog.ProductFull;
import ru.quasalor.market.entity.catalog.ProductShort;

/**
 * AddToEndSingle commands are replayed to a reattached view, keeping only the latest of each.
 * OneExecution commands are replayed once and then dropped.
 */
public interface ProductView extends MvpView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProducts(final List<ProductShort> p0);
    
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProduct(final ProductShort p0);
    
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProductFull(final ProductFull p0);
    
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setRefreshing(final boolean p0);
    
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setCartEnabled(final boolean p0);
    
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(final String p0);
    
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setButtonEnabled(final boolean p0);
    
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setFilterEnabled(final boolean p0);
    
    /**
     * The pair is shown once, so it is not restored after recreation.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showProductPair(final ProductShort p0, final ProductFull p1);
    
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showEmpty();
}
