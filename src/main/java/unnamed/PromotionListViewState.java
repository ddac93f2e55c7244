/*
 * Moxy view state for the promotion list: every call becomes a command, goes through the command
 * queue, and is forwarded to each attached view. The queue replays to views that attach later. A
 * render replaces any earlier queued render. An error stays queued until some view has run it and
 * is then dropped.
 */
package unnamed;

import androidx.annotation.NonNull;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.quasalor.market.presentation._global.Paginator;

/** Replays the promotion list state. */
public class PromotionListViewState extends MvpViewState<PromotionListView> implements PromotionListView {
    @Override
    public void renderState(Paginator.State state) {
        RenderStateCommand command = new RenderStateCommand(state);
        // The command is queued first, so even with no view attached the latest state is kept and
        // replayed on attach.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PromotionListView view : views) {
            view.renderState(state);
        }
        // For the add-to-end-single strategy the command stays queued after running, so a
        // re-created view gets the same state again.
        viewCommands.afterApply(command);
    }

    public class RenderStateCommand extends ViewCommand<PromotionListView> {
        public final Paginator.State state;

        RenderStateCommand(Paginator.State state) {
            super("renderState", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(@NonNull PromotionListView mvpView) {
            mvpView.renderState(state);
        }
    }

    @Override
    public void showError(String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PromotionListView view : views) {
            view.showError(message);
        }
        viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<PromotionListView> {
        public final String message;

        ShowErrorCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(@NonNull PromotionListView mvpView) {
            mvpView.showError(message);
        }
    }
}
