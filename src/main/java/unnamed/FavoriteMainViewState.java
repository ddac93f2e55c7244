/*
 * Turns each FavoriteMainView call into a command, records it in viewCommands and forwards it to
 * every attached view. RenderStateCommand and ShowCountCommand use AddToEndSingleStrategy, so a
 * reattached view gets the latest Paginator.State and count. ShowMessageCommand uses
 * OneExecutionStateStrategy and reaches a view only once. Each method sits beside its command
 * class, and all follow the same order: record, check for views, forward, then afterApply.
 */
package unnamed;

import androidx.annotation.NonNull;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.quasalor.market.presentation._global.Paginator;

/** Replays the favourites list. */
public class FavoriteMainViewState extends MvpViewState<FavoriteMainView> implements FavoriteMainView {
    @Override
    public void renderState(Paginator.State state) {
        RenderStateCommand command = new RenderStateCommand(state);
        // Recording comes before the no-view check, so a state rendered while detached is restored
        // on attach, and a newer state replaces the recorded one.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (FavoriteMainView view : views) {
            view.renderState(state);
        }
        viewCommands.afterApply(command);
    }

    public class RenderStateCommand extends ViewCommand<FavoriteMainView> {
        public final Paginator.State state;

        /**
         * The constructors are package-private, so only code in this package creates these
         * commands, while the fields stay public for reading.
         */
        RenderStateCommand(Paginator.State state) {
            super("renderState", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(@NonNull FavoriteMainView mvpView) {
            mvpView.renderState(state);
        }
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (FavoriteMainView view : views) {
            view.showMessage(message);
        }
        // Removes the shown message from the record. With no view attached, the early return keeps
        // it queued, and the next view to attach shows it once.
        viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<FavoriteMainView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(@NonNull FavoriteMainView mvpView) {
            mvpView.showMessage(message);
        }
    }

    @Override
    public void showCount(int count) {
        ShowCountCommand command = new ShowCountCommand(count);
        // For example, counts 5 and then 4 sent while detached leave only the 4 command, so the
        // view shows 4 when it attaches.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (FavoriteMainView view : views) {
            view.showCount(count);
        }
        viewCommands.afterApply(command);
    }

    public class ShowCountCommand extends ViewCommand<FavoriteMainView> {
        public final int count;

        ShowCountCommand(int count) {
            super("showCount", AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(@NonNull FavoriteMainView mvpView) {
            mvpView.showCount(count);
        }
    }
}
