/*
 * Declares a Moxy view that shows one-off text messages, delivered once instead of replayed on
 * reattach.
 */
package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface MessageView extends MvpView {
    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showMessage(String message);
}
