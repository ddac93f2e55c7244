package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.quasalor.market.entity.account.Contract;

/**
 * Tagged strategies keep one latest state per tag, so a new call of the same kind replaces the old
 * one on replay.
 */
public interface ProgressView extends MvpView {

    @StateStrategyType(AddToEndSingleTagStrategy.class)
    void showProgress(boolean show);

    @StateStrategyType(AddToEndSingleTagStrategy.class)
    void setRefreshing(boolean refreshing);

    /**
     * Success and error are one-shot events, never replayed on reattach.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showSuccess();

    /**
     * Shares a tag with hideContract, so only the most recent of the two is restored.
     */
    @StateStrategyType(AddToEndSingleTagStrategy.class)
    void showContract(Contract contract, String selectedId);

    @StateStrategyType(AddToEndSingleTagStrategy.class)
    void hideContract();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(String message);

    @StateStrategyType(AddToEndSingleTagStrategy.class)
    void setEnabled(boolean enabled);

    @StateStrategyType(AddToEndSingleTagStrategy.class)
    void showCount(int count);

    @StateStrategyType(AddToEndSingleTagStrategy.class)
    void showPosition(int position);

}
