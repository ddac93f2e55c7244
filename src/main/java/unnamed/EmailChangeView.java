package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface EmailChangeView extends MvpView {

    /**
     * Replayed, so a recreated view gets the latest enabled state back.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setResendEnabled(boolean enabled);
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(String error);
    /**
     * One-shot, so a recreated view is not told again.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void setProgressVisible(boolean visible);
}
