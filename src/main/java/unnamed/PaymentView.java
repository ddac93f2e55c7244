package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface PaymentView
	extends MvpView
{
	/**
	 * OneExecution: showText runs once and is not replayed when a view reattaches.
	 */
	@StateStrategyType(OneExecutionStateStrategy.class)
	void
	showText(String text);
}
