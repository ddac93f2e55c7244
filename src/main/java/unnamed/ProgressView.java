/*
 * Declares the calls a presenter makes on a view that shows contracts, content, cart and favorites
 * state, each annotated with the Moxy strategy that decides how its view state keeps and replays
 * the call. Tag-based calls keep only their latest invocation for reattached views. One-execution
 * calls are delivered once and then dropped.
 */
package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.quasalor.market.entity.account.Contract;

public interface ProgressView extends MvpView {

    /**
     * No tag is given in the annotation, so AddToEndSingleTagStrategy keys on the method name, and
     * only the latest showContacts is kept for replay.
     */
    @StateStrategyType(AddToEndSingleTagStrategy.class)
    void showContacts(boolean show);

    @StateStrategyType(AddToEndSingleTagStrategy.class)
    void showLoadCartProgress(boolean refreshing);

    /**
     * One-execution: a recreated view does not receive this call again.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void invalidateCatalog();

    /**
     * Shares a tag with showContent, so only the most recent of the two is restored.
     */
    @StateStrategyType(AddToEndSingleTagStrategy.class)
    void showContract(Contract contract, String selectedId);

    @StateStrategyType(AddToEndSingleTagStrategy.class)
    void showContent();

    /**
     * The error text is shown once and is not restored when the view is recreated.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(String message);

    @StateStrategyType(AddToEndSingleTagStrategy.class)
    void showLoadCartError(boolean enabled);

    /**
     * Latest count wins. For example, counts of 3 and then 5 replay only 5.
     */
    @StateStrategyType(AddToEndSingleTagStrategy.class)
    void showFavoritesCount(int count);

    @StateStrategyType(AddToEndSingleTagStrategy.class)
    void showCartCount(int position);

}
