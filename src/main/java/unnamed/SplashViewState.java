/*
 * Moxy view state behind SplashView. Each call wraps its argument in a command and lets the
 * command queue apply that command's strategy. It then forwards the call to every attached view
 * and reports the command as applied. Whatever stays in the queue is what Moxy replays when a view
 * attaches.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * View state for SplashView: each call is queued for views that attach later and forwarded to the
 * attached ones.
 */
public class SplashViewState extends MvpViewState<SplashView> implements SplashView {
    @Override
    public void showProgress(boolean isVisible) {
        ShowProgressCommand command = new ShowProgressCommand(isVisible);
        // beforeApply runs AddToEndSingleStrategy, which drops any earlier progress command and
        // appends this one. After showProgress(true) and then showProgress(false), only false is
        // replayed.
        viewCommands.beforeApply(command);
        // With no view attached, the queued command is the only effect. Skipping afterApply costs
        // nothing here, because this strategy does nothing after applying.
        if (hasNotView()) {
            return;
        }
        for (SplashView view : views) {
            view.showProgress(isVisible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showRetry(boolean isVisible) {
        ShowRetryCommand command = new ShowRetryCommand(isVisible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SplashView view : views) {
            view.showRetry(isVisible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        // OneExecutionStateStrategy queues the message here and removes it in afterApply. A
        // message sent while no view is attached therefore returns early and stays queued, so it
        // is shown once on the next attach and then dropped.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SplashView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    public class ShowProgressCommand extends ViewCommand<SplashView> {
        public final boolean isVisible;

        ShowProgressCommand(boolean isVisible) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.showProgress(isVisible);
        }
    }

    public class ShowRetryCommand extends ViewCommand<SplashView> {
        public final boolean isVisible;

        ShowRetryCommand(boolean isVisible) {
            super("showRetry", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.showRetry(isVisible);
        }
    }

    public class ShowMessageCommand extends ViewCommand<SplashView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.showMessage(message);
        }
    }
}
