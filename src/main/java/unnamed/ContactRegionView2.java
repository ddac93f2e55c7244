/*
 * Display contract for a list of contact regions: the latest region list is kept for re-attached
 * views, while errors are shown once.
 */
package unnamed;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.quasalor.market.entity.common.ContactRegion;

public interface ContactRegionView2 extends MvpView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showRegions(List<ContactRegion> list);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(String message);
}
