/*
 * All three methods share one path: build a command, hand it to viewCommands.beforeApply, return
 * if no view is attached, call each attached view, then call afterApply. Progress visibility and
 * content visibility each keep only their latest command, so the two flags are replayed
 * independently to a view that attaches later. A message runs once and is then removed from the
 * queue.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * View state for the sign-in screen's ProgressView2: each call is queued for views that attach
 * later and forwarded to the attached ones.
 */
public class SignInViewState extends MvpViewState<ProgressView2> implements ProgressView2 {
    @Override
    public void setProgressVisible(boolean progress) {
        SetProgressVisibleCommand command = new SetProgressVisibleCommand(progress);
        // For example, true then false while detached leaves only false queued. The content
        // command is a different kind, so this one never replaces it.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProgressView2 view : views) {
            view.setProgressVisible(progress);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setContentVisible(boolean content) {
        SetContentVisibleCommand command = new SetContentVisibleCommand(content);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProgressView2 view : views) {
            view.setContentVisible(content);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);
        // Stopping here skips afterApply, so a message sent with no view attached stays queued
        // until a view attaches and runs it.
        if (hasNotView()) {
            return;
        }
        for (ProgressView2 view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    public class SetProgressVisibleCommand extends ViewCommand<ProgressView2> {
        public final boolean progress;

        SetProgressVisibleCommand(boolean progress) {
            super("setProgressVisible", AddToEndSingleStrategy.class);
            this.progress = progress;
        }

        @Override
        public void apply(ProgressView2 mvpView) {
            mvpView.setProgressVisible(progress);
        }
    }

    /**
     * The stored flag lets the queue call setContentVisible again with the same value when a view
     * is restored.
     */
    public class SetContentVisibleCommand extends ViewCommand<ProgressView2> {
        public final boolean content;

        SetContentVisibleCommand(boolean content) {
            super("setContentVisible", AddToEndSingleStrategy.class);
            this.content = content;
        }

        @Override
        public void apply(ProgressView2 mvpView) {
            mvpView.setContentVisible(content);
        }
    }

    public class ShowMessageCommand extends ViewCommand<ProgressView2> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ProgressView2 mvpView) {
            mvpView.showMessage(message);
        }
    }
}
