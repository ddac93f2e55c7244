/*
 * Declares region view callbacks with Moxy strategies: region and error results are delivered
 * once, while progress and the region list keep their latest call for replay.
 */
package unnamed;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.quasalor.market.entity.common.Region;

public interface RegionView extends MvpView {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showRegion(Region region);
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(String errorMessage);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProgress(boolean show);
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showRegions(List<Region> regions);
}
