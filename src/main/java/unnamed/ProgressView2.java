/*
 * Moxy view contract for progress, content and messages. The two visibility setters keep their
 * latest call for replay to views that attach later, while showMessage is delivered once.
 */
package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface ProgressView2 extends MvpView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setProgressVisible(boolean progress);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setContentVisible(boolean content);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);

}
