/*
 * Screen contract for changing an email address: a loading flag that is replayed on recreation,
 * plus general and email-field errors delivered once.
 */
package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface EmailChangeView extends MvpView {

    /**
     * Replayed, so a recreated view gets the latest loading state back.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setLoading(boolean loading);
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(String error);
    /**
     * One-execution, so a recreated view does not show the email-field error again.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showEmailError(boolean hasError);
}
