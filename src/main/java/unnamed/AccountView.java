/*
 * Declares the account screen's display callbacks, each tagged with a Moxy state strategy. Methods
 * under OneExecutionStateStrategy deliver one-off events such as errors and messages once and are
 * not replayed. Methods under AddToEndSingleStrategy keep only the latest call of that method, so
 * a re-attached view is restored to the last account, contract, refresh, progress, empty-state and
 * toolbar values.
 */
package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.quasalor.market.entity.account.Account;
import ru.quasalor.market.entity.account.Contract;

public interface AccountView extends MvpView {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showAccountError(String message);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showButtonsState(boolean showCopy, boolean showMap);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showAccount(Account account);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showRefreshError(String message);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setRefreshing(boolean refreshing);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProgress(boolean show);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showContract(Contract contract);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showContractError(String message);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showEmptyState(boolean show);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setToolbarVisible(boolean visible);
}
