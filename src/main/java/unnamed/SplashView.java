/*
 * Moxy view contract for the splash screen. The progress and retry visibility are kept and
 * replayed to a view that attaches again, while a message is delivered only once.
 */
package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface SplashView extends MvpView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProgress(boolean isVisible);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showRetry(boolean isVisible);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);
}
