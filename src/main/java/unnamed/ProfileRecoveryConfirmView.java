/*
 * Declares the calls the code-confirmation presenter makes on its screen, each with a Moxy
 * strategy.
 */
package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/** Code entry for a new password from the profile, with the resend countdown. */
public interface ProfileRecoveryConfirmView extends MvpView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setCodeLoading(boolean loading);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setResendEnabled(boolean enabled);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setResendLoading(boolean loading);

    /**
     * Only the newest countdown value is replayed to a view that attaches later.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showTimeLeft(long seconds);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);

    /**
     * One-shot, so a re-created screen does not react to the confirmation twice.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void onCodeConfirmed();
}
