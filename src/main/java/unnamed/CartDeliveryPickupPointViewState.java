/*
 * Moxy view state that sits between a presenter and its pickup-point views. Each view method wraps
 * its arguments in a command and records it in viewCommands. It then forwards the call to every
 * attached view and reports the command to viewCommands as applied. Recorded commands are replayed
 * when a view attaches later, so a recreated screen gets back its progress, error and loaded
 * state. Each nested command class only stores the arguments and calls the matching view method
 * again in apply.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CartDeliveryPickupPointViewState extends MvpViewState<CartDeliveryPickupPointView> implements CartDeliveryPickupPointView {

    @Override
    public void showProgress(boolean show) {
        PointsShowProgressCommand showProgressCommand = new PointsShowProgressCommand(show);
        // beforeApply runs before the view check, so the command is stored even when no view is
        // attached; under AddToEndSingleStrategy it replaces any earlier showProgress command.
        viewCommands.beforeApply(showProgressCommand);

        // With no attached view the call stops here, and the stored command is all that a view
        // attaching later will see.
        if (hasNotView()) {
            return;
        }

        for (CartDeliveryPickupPointView view : views) {
            view.showProgress(show);
        }

        // afterApply lets the strategy drop commands that must not be replayed; an
        // AddToEndSingleStrategy command stays, so a new view gets the latest state.
        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void showError(boolean show) {
        PointsShowErrorCommand showErrorCommand = new PointsShowErrorCommand(show);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (CartDeliveryPickupPointView view : views) {
            view.showError(show);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void onPointsLoaded() {
        PointsOnLoadedCommand onLoadedCommand = new PointsOnLoadedCommand();
        viewCommands.beforeApply(onLoadedCommand);

        if (hasNotView()) {
            return;
        }

        for (CartDeliveryPickupPointView view : views) {
            view.onPointsLoaded();
        }

        viewCommands.afterApply(onLoadedCommand);
    }

    @Override
    public void showMessage(String message) {
        PointsShowMessageCommand showMessageCommand = new PointsShowMessageCommand(message);
        viewCommands.beforeApply(showMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (CartDeliveryPickupPointView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(showMessageCommand);
    }

    public class PointsShowProgressCommand extends ViewCommand<CartDeliveryPickupPointView> {
        public final boolean show;

        public PointsShowProgressCommand(boolean show) {
            // AddToEndSingleStrategy matches commands by the tag "showProgress", so only the
            // newest progress command survives in the queue.
            super("showProgress", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(CartDeliveryPickupPointView mvpView) {
            mvpView.showProgress(show);
        }
    }

    public class PointsShowErrorCommand extends ViewCommand<CartDeliveryPickupPointView> {
        public final boolean isError;

        public PointsShowErrorCommand(boolean isError) {
            super("showError", AddToEndSingleStrategy.class);
            this.isError = isError;
        }

        @Override
        public void apply(CartDeliveryPickupPointView mvpView) {
            mvpView.showError(isError);
        }
    }

    public class PointsOnLoadedCommand extends ViewCommand<CartDeliveryPickupPointView> {
        public PointsOnLoadedCommand() {
            // Has no arguments; replaying it just repeats onPointsLoaded on a newly attached view.
            super("onPointsLoaded", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CartDeliveryPickupPointView mvpView) {
            mvpView.onPointsLoaded();
        }
    }

    public class PointsShowMessageCommand extends ViewCommand<CartDeliveryPickupPointView> {
        public final String message;

        public PointsShowMessageCommand(String message) {
            // OneExecutionStateStrategy removes the message once it has been applied, so a view
            // that attaches afterwards does not show it again.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CartDeliveryPickupPointView mvpView) {
            mvpView.showMessage(message);
        }
    }

}
