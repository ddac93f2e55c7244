/*
 * Moxy view contract for the sign-up code screen: the time to live, confirm progress, resend
 * visibility and resend progress each keep their latest call for replay, while messages are
 * delivered once.
 */
package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface SignUpConfirmView extends MvpView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showTtl(long ttl);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showConfirmProgress(boolean visible);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showResendCode(boolean visible);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showResendProgress(boolean visible);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);
}
