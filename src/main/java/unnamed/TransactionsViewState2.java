/*
 * Moxy view state for OrderMainView that records each view call as a command and forwards it to
 * attached views. Every view method follows the same order: build a command, pass it to
 * viewCommands.beforeApply, call the same method on each attached view, then call afterApply. The
 * command's strategy decides what stays queued for views that attach later. showMessage uses
 * OneExecutionStateStrategy, so a message is delivered once. The other four calls use
 * AddToEndSingleStrategy, so a reattached view is replayed the latest state of each kind.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.quasalor.market.presentation._global.Paginator;

public class TransactionsViewState2 extends MvpViewState<OrderMainView> implements OrderMainView {
    @Override
    public void showMessage(String message) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);
        // Queuing before the view check keeps the command even when no view is attached, so a view
        // that attaches later still receives it.
        this.viewCommands.beforeApply(showMessageCommand);

        // Returning here skips afterApply, so a message sent with no view stays queued until some
        // view attaches and takes it.
        if (this.hasNotView()) {
            return;
        }
        for (OrderMainView view1 : this.views) {
            view1.showMessage(message);
        }

        // For the one-execution strategy this step drops the delivered message, so it is not shown
        // again when a view reattaches.
        this.viewCommands.afterApply(showMessageCommand);
    }

    /**
     * Replay form of showMessage; Moxy calls apply on a view that attaches while this command is
     * still queued.
     */
    public class ShowMessageCommand extends ViewCommand<OrderMainView> {
        public final String message;

        public ShowMessageCommand(String message) {
            // The tag matches the view method name, and the strategy class controls how long the
            // command stays queued.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(OrderMainView mvpView) {
            mvpView.showMessage(this.message);
        }
    }

    @Override
    public void renderPaginatorState(Paginator.State state) {
        // Each Paginator.State render is queued so a recreated view can redraw the list from the
        // last state it was sent.
        RenderPaginatorStateCommand renderPaginatorStateCommand = new RenderPaginatorStateCommand(state);
        this.viewCommands.beforeApply(renderPaginatorStateCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderMainView view1 : this.views) {
            view1.renderPaginatorState(state);
        }

        this.viewCommands.afterApply(renderPaginatorStateCommand);
    }

    public class RenderPaginatorStateCommand extends ViewCommand<OrderMainView> {
        public final Paginator.State state;

        public RenderPaginatorStateCommand(Paginator.State state) {
            // AddToEndSingleStrategy keeps only the newest render command, moved to the end of the
            // queue, so older states are never replayed.
            super("renderPaginatorState", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(OrderMainView mvpView) {
            mvpView.renderPaginatorState(this.state);
        }
    }

    @Override
    public void showSelectedFilter(boolean isFilter) {
        // The filter flag is queued the same way, so a reattached view restores whether a filter
        // is shown as selected.
        ShowSelectedFilterCommand showSelectedFilterCommand = new ShowSelectedFilterCommand(isFilter);
        this.viewCommands.beforeApply(showSelectedFilterCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderMainView view1 : this.views) {
            view1.showSelectedFilter(isFilter);
        }

        this.viewCommands.afterApply(showSelectedFilterCommand);
    }

    public class ShowSelectedFilterCommand extends ViewCommand<OrderMainView> {
        public final boolean selected;

        public ShowSelectedFilterCommand(boolean selected) {
            // With this strategy, sending true and then false leaves one queued command holding
            // false.
            super("showSelectedFilter", AddToEndSingleStrategy.class);
            this.selected = selected;
        }

        @Override
        public void apply(OrderMainView mvpView) {
            mvpView.showSelectedFilter(this.selected);
        }
    }

    @Override
    public void showTransactions() {
        // Show and hide are separate command types, so one of each can stay queued at the same
        // time.
        ShowTransactionsCommand showTransactionsCommand = new ShowTransactionsCommand();
        this.viewCommands.beforeApply(showTransactionsCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderMainView view1 : this.views) {
            view1.showTransactions();
        }

        this.viewCommands.afterApply(showTransactionsCommand);
    }

    public class ShowTransactionsCommand extends ViewCommand<OrderMainView> {
        public ShowTransactionsCommand() {
            // Because the newest command goes to the end, the order show, hide, show leaves the
            // queue as hide then show, and replay ends with transactions visible.
            super("showTransactions", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderMainView mvpView) {
            mvpView.showTransactions();
        }
    }

    @Override
    public void hideTransactions() {
        // Mirrors showTransactions; whichever of the two was called last is replayed last.
        HideTransactionsCommand hideTransactionsCommand = new HideTransactionsCommand();
        this.viewCommands.beforeApply(hideTransactionsCommand);

        if (this.hasNotView()) {
            return;
        }
        for (OrderMainView view1 : this.views) {
            view1.hideTransactions();
        }

        this.viewCommands.afterApply(hideTransactionsCommand);
    }

    public class HideTransactionsCommand extends ViewCommand<OrderMainView> {
        public HideTransactionsCommand() {
            super("hideTransactions", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderMainView mvpView) {
            mvpView.hideTransactions();
        }
    }
}
