/*
 * Moxy view state for the delivery checkout screen. Each method builds a command, records it
 * through viewCommands.beforeApply, applies it to every attached view, then calls afterApply. The
 * strategies decide what later views see: progress is replayed, while the order-created notice and
 * messages run once.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CartDeliveryMainViewState extends MvpViewState<CartDeliveryMainView> implements CartDeliveryMainView {
    @Override
    public void showProgress(boolean isVisible) {
        ShowProgressCommand command = new ShowProgressCommand(isVisible);
        viewCommands.beforeApply(command);
        // With no view attached, the command stays recorded by beforeApply and is applied when a
        // view attaches, so returning here drops nothing; afterApply is skipped too.
        if (hasNotView()) {
            return;
        }
        for (CartDeliveryMainView view : views) {
            view.showProgress(isVisible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showOrderCreated(String orderNumber) {
        ShowOrderCreatedCommand command = new ShowOrderCreatedCommand(orderNumber);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CartDeliveryMainView view : views) {
            view.showOrderCreated(orderNumber);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CartDeliveryMainView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps only the newest command of this kind: showProgress(true) then
     * showProgress(false) while detached leaves just false for the next view.
     */
    public class ShowProgressCommand extends ViewCommand<CartDeliveryMainView> {
        public final boolean isVisible;

        public ShowProgressCommand(boolean isVisible) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(CartDeliveryMainView mvpView) {
            mvpView.showProgress(isVisible);
        }
    }

    /**
     * OneExecutionStateStrategy keeps the command only until a view has received it, so the order
     * number is not shown again when the view re-attaches.
     */
    public class ShowOrderCreatedCommand extends ViewCommand<CartDeliveryMainView> {
        public final String orderNumber;

        public ShowOrderCreatedCommand(String orderNumber) {
            super("showOrderCreated", OneExecutionStateStrategy.class);
            this.orderNumber = orderNumber;
        }

        @Override
        public void apply(CartDeliveryMainView mvpView) {
            mvpView.showOrderCreated(orderNumber);
        }
    }

    public class ShowMessageCommand extends ViewCommand<CartDeliveryMainView> {
        public final String message;

        public ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CartDeliveryMainView mvpView) {
            mvpView.showMessage(message);
        }
    }
}
