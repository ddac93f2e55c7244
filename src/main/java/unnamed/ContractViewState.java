/*
 * Wraps each showContracts call in a ShowContractsCommand, records it in viewCommands and then
 * hands the list to every attached ContractView. AddToEndSingleStrategy makes a new command
 * replace the recorded one. A view that attaches after several updates therefore replays only the
 * last list.
 */
package unnamed;

import java.util.List;

import androidx.annotation.NonNull;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import ru.quasalor.market.entity.account.Contract;

/**
 * Records commands so views attached later get the latest state.
 */
public class ContractViewState extends MvpViewState<ContractView> implements ContractView {
    @Override
    public void showContracts(List<Contract> contracts) {
        ShowContractsCommand showContractsCommand = new ShowContractsCommand(contracts);
        // Recorded before the no-view check, so a list produced while no view is attached is still
        // shown when one attaches.
        viewCommands.beforeApply(showContractsCommand);
        if (hasNotView()) {
            return;
        }
        for (ContractView view : views) {
            view.showContracts(contracts);
        }
        viewCommands.afterApply(showContractsCommand);
    }

    public class ShowContractsCommand extends ViewCommand<ContractView> {
        public final List<Contract> contracts;

        public ShowContractsCommand(List<Contract> contracts) {
            super("showContracts", AddToEndSingleStrategy.class);
            this.contracts = contracts;
        }

        @Override
        public void apply(@NonNull ContractView mvpView) {
            mvpView.showContracts(contracts);
        }
    }
}
