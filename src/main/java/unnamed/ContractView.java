/*
 * Declares the Moxy view that receives the contract list. Only the newest list is kept, so a view
 * that attaches later gets the current contracts and selection.
 */
package unnamed;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.quasalor.market.entity.account.Contract;

/** The contract list with the selected one marked. */
public interface ContractView extends MvpView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showContracts(List<Contract> contracts);
}
