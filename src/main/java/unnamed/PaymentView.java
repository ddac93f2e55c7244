package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface PaymentView
	extends MvpView
{
	/**
	 * AddToEndSingle: the page is loaded again when a view reattaches.
	 */
	@StateStrategyType(AddToEndSingleStrategy.class)
	void
	loadUrl(String url);
}
