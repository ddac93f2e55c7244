/*
 * Moxy view state for the orders screen. showMessage, showOrders and showProgress each build a
 * command, register it with viewCommands, forward the call to every attached view and then report
 * the command as applied. Orders and progress use AddToEndSingleStrategy, so a view that attaches
 * later gets only the latest list and spinner state. Messages use OneExecutionStateStrategy and
 * are delivered only once.
 */
package unnamed;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.quasalor.market.entity.order.FactOrder;

public class OrdersViewState extends MvpViewState<OrdersView> implements OrdersView {

    @Override
    public void showMessage(String message) {
        OrdersShowMessageCommand showMessageCommand = new OrdersShowMessageCommand(message);
        // The command is recorded before the view check, so a message raised while no view is
        // attached stays queued and is shown when a view attaches.
        viewCommands.beforeApply(showMessageCommand);

        // Without a view, afterApply is skipped, which keeps a one-shot message in the queue until
        // a view receives it.
        if (hasNotView()) {
            return;
        }

        for (OrdersView view : views) {
            view.showMessage(message);
        }

        // For a one-shot message, this is the point where the strategy removes it from the queue,
        // so it is not shown again when a view reattaches.
        viewCommands.afterApply(showMessageCommand);
    }

    @Override
    public void showOrders(List<FactOrder> orders) {
        OrdersShowOrdersCommand showOrdersCommand = new OrdersShowOrdersCommand(orders);
        viewCommands.beforeApply(showOrdersCommand);

        if (hasNotView()) {
            return;
        }

        for (OrdersView view : views) {
            view.showOrders(orders);
        }

        viewCommands.afterApply(showOrdersCommand);
    }

    @Override
    public void showProgress(boolean show) {
        OrdersShowProgressCommand showProgressCommand = new OrdersShowProgressCommand(show);
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (OrdersView view : views) {
            view.showProgress(show);
        }

        viewCommands.afterApply(showProgressCommand);
    }

    public class OrdersShowMessageCommand extends ViewCommand<OrdersView> {
        public final String message;

        public OrdersShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.showMessage(message);
        }
    }

    public class OrdersShowOrdersCommand extends ViewCommand<OrdersView> {
        public final List<FactOrder> orders;

        public OrdersShowOrdersCommand(List<FactOrder> orders) {
            super("showOrders", AddToEndSingleStrategy.class);
            // The list reference is kept, not copied, so changes made to it after this call show
            // up when the command is replayed.
            this.orders = orders;
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.showOrders(orders);
        }
    }

    public class OrdersShowProgressCommand extends ViewCommand<OrdersView> {
        public final boolean show;

        public OrdersShowProgressCommand(boolean show) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.showProgress(show);
        }
    }

}
