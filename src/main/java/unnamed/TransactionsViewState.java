/*
 * Turns each TransactionsView call into a Moxy command, records it through its strategy, and
 * delivers it directly to every attached view. Calls made while no view is attached stay recorded
 * for later replay.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.quasalor.market.presentation._global.Paginator;

public class TransactionsViewState extends MvpViewState<TransactionsView> implements TransactionsView {

    public class RenderPaginatorStateCommand extends ViewCommand<TransactionsView> {
        public final Paginator.State state;

        public RenderPaginatorStateCommand(Paginator.State state) {
            // The tag "renderPaginatorState" with AddToEndSingleStrategy keeps only the latest
            // paginator state for a view that attaches later.
            super("renderPaginatorState", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(TransactionsView mvpView) {
            mvpView.renderPaginatorState(state);
        }
    }

    @Override
    public void renderPaginatorState(Paginator.State state) {
        RenderPaginatorStateCommand command = new RenderPaginatorStateCommand(state);
        // The command is recorded before the view check, so states rendered while no view is
        // attached are not lost.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TransactionsView view : views) {
            view.renderPaginatorState(state);
        }
        viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<TransactionsView> {
        public final String message;

        public ShowMessageCommand(String message) {
            // OneExecutionStateStrategy makes each message a one-time event rather than lasting
            // state.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(TransactionsView mvpView) {
            mvpView.showMessage(message);
        }
    }

    @Override
    public void showMessage(String message) {
        // The same record, check and deliver sequence as renderPaginatorState, differing only in
        // strategy.
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TransactionsView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);
    }
}
