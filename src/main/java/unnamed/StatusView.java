/*
 * Declares three view calls with Moxy strategies. The message and field-error calls run once and
 * are then dropped. The latest progress visibility is kept and replayed to views that attach
 * again.
 */
package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface StatusView extends MvpView {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showSetPasswordProgress(boolean needVisible);

    /**
     * Both flags arrive in one call, so a view sets both fields' error states together.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showFieldsHasError(boolean passwordHasError, boolean passwordConfirmHasError);

}
