/*
 * Moxy view state for the order filter screen: each method wraps its call in one generic Command
 * holding a lambda, and apply records it in the command queue and runs it on every attached view.
 * The strategy class given with each command decides what is kept for views that attach later.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategy;

import ru.quasalor.market.entity.account.LsrAccountValue;

/**
 * Records the filter screen's commands: progress and the account block keep their latest state (by tag),
 * selections and checks replay in order, messages show once.
 */
public class OrderFilterViewState extends MvpViewState<OrderFilterView> implements OrderFilterView {
    private void apply(Command command) {
        // Recording comes first, so with no view attached the command still waits in the queue and
        // is replayed on attach.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OrderFilterView view : views) {
            command.apply(view);
        }
        // Reached only when views exist; for one-execution commands this is the step that removes
        // them from the queue.
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(boolean isVisible) {
        // Single-tag strategies match by tag, not by class, which matters here because every
        // command is the same Command class.
        apply(new Command("showProgress", AddToEndSingleTagStrategy.class, view -> view.showProgress(isVisible)));
    }

    @Override
    public void showMessage(String message) {
        apply(new Command("showMessage", OneExecutionStateStrategy.class, view -> view.showMessage(message)));
    }

    @Override
    public void selectAccount(String accountId) {
        // AddToEnd keeps every call, so all account selections replay in order.
        apply(new Command("selectAccount", AddToEndStrategy.class, view -> view.selectAccount(accountId)));
    }

    @Override
    public void showAccounts(List<LsrAccountValue> accounts) {
        apply(new Command("showAccounts", AddToEndStrategy.class, view -> view.showAccounts(accounts)));
    }

    @Override
    public void showOwnApplications() {
        apply(new Command("showOwnApplications", AddToEndStrategy.class, OrderFilterView::showOwnApplications));
    }

    @Override
    public void hideAccountFilter() {
        // Hide and show share the tag accountFilter, so only the latest of the two is kept for
        // replay.
        apply(new Command("accountFilter", AddToEndSingleTagStrategy.class, OrderFilterView::hideAccountFilter));
    }

    @Override
    public void showAccountFilter() {
        apply(new Command("accountFilter", AddToEndSingleTagStrategy.class, OrderFilterView::showAccountFilter));
    }

    @Override
    public void setCancelledChecked() {
        // Each check call is queued and replayed; none undoes another.
        apply(new Command("setCancelledChecked", AddToEndStrategy.class, OrderFilterView::setCancelledChecked));
    }

    @Override
    public void setCompletedChecked() {
        apply(new Command("setCompletedChecked", AddToEndStrategy.class, OrderFilterView::setCompletedChecked));
    }

    @Override
    public void setCreatedChecked() {
        apply(new Command("setCreatedChecked", AddToEndStrategy.class, OrderFilterView::setCreatedChecked));
    }

    @Override
    public void setProcessingChecked() {
        apply(new Command("setProcessingChecked", AddToEndStrategy.class, OrderFilterView::setProcessingChecked));
    }

    public static class Command extends ViewCommand<OrderFilterView> {
        /**
         * The view call this command replays.
         */
        private final Consumer action;

        Command(String tag, Class<? extends StateStrategy> strategy, Consumer action) {
            super(tag, strategy);
            this.action = action;
        }

        @Override
        public void apply(@NonNull OrderFilterView mvpView) {
            action.accept(mvpView);
        }

        interface Consumer {
            void accept(OrderFilterView view);
        }
    }
}
