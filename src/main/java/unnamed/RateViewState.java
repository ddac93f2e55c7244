/*
 * Moxy view state for the rating screen; each call is queued in viewCommands, sent to every
 * attached view and then marked applied. Progress uses AddToEndSingleStrategy and keeps only the
 * latest value for views that attach later. showMessage and onRateSended use
 * OneExecutionStateStrategy, so the notice that a rating was sent fires once and is not replayed.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class RateViewState extends MvpViewState<RateView> implements RateView {

    @Override
    public void showMessage(String message) {
        RateShowMessageCommand showMessageCommand = new RateShowMessageCommand(message);
        viewCommands.beforeApply(showMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (RateView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(showMessageCommand);
    }

    @Override
    public void showProgress(boolean show) {
        RateShowProgressCommand showProgressCommand = new RateShowProgressCommand(show);
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (RateView view : views) {
            view.showProgress(show);
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void onRateSended() {
        RateOnRateSendedCommand command = new RateOnRateSendedCommand();
        // Registering before the view check keeps the sent notice queued when no view is attached,
        // so a view that attaches later still receives it once.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RateView view : views) {
            view.onRateSended();
        }

        viewCommands.afterApply(command);
    }

    public class RateShowMessageCommand extends ViewCommand<RateView> {
        public final String message;

        public RateShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(RateView mvpView) {
            mvpView.showMessage(message);
        }
    }

    public class RateShowProgressCommand extends ViewCommand<RateView> {
        public final boolean show;

        public RateShowProgressCommand(boolean show) {
            // The tag showProgress lets each new progress command replace the one before it in the
            // queue.
            super("showProgress", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(RateView mvpView) {
            mvpView.showProgress(show);
        }
    }

    public class RateOnRateSendedCommand extends ViewCommand<RateView> {

        public RateOnRateSendedCommand() {
            // Takes no arguments; the one-shot strategy removes it once it has been applied.
            super("onRateSended", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RateView mvpView) {
            mvpView.onRateSended();
        }
    }

}
