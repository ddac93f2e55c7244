/*
 * Moxy view contract for the recovery code screen. Progress, resend state and the countdown in
 * seconds each keep only their latest call for replay to a view that attaches later. The
 * confirmation and messages are delivered once.
 */
package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface RecoveryConfirmView extends MvpView {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void onCodeConfirmed();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setProgressVisible(boolean visible);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setResendEnabled(boolean enabled);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setResendProgressVisible(boolean visible);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showTimeLeft(long seconds);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);
}
