/*
 * Moxy view contract for showing a contact region; the strategy keeps only the latest call for
 * replay to a reattached view.
 */
package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.quasalor.market.entity.common.ContactRegion;

public interface ContactRegionView extends MvpView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showContactRegion(ContactRegion contactRegion);
}
