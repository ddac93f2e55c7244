/*
 * Declares the Moxy view that receives the contacts to put on the map. Only the newest list is
 * kept for replay to a view that attaches later.
 */
package unnamed;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.quasalor.market.entity.common.Contact;

/** The offices of the chosen contact region on the map. */
public interface ContactsMapView extends MvpView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showContacts(List<Contact> contacts);
}
