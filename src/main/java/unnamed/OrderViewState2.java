/*
 * A Moxy view state for RequestDetailMainView. Each interface call wraps its arguments in a
 * ViewCommand, records it with viewCommands.beforeApply, forwards the call to every attached view,
 * and then calls afterApply. When no view is attached, the command stays recorded and forwarding
 * is skipped, so it can reach views that attach later under its strategy. Progress uses
 * AddToEndSingleStrategy. Order info and both fact-order displays use OneExecutionStateStrategy.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.quasalor.market.entity.order.Order;

public class OrderViewState2 extends MvpViewState<RequestDetailMainView> implements RequestDetailMainView {
    @Override
    public void showProgress(final boolean progress) {
        final ShowProgressCommand showProgressCommand = new ShowProgressCommand(progress);
        // The command is recorded before the view check, so progress state survives while no view
        // is attached. AddToEndSingleStrategy keeps only the latest showProgress, so true followed
        // by false leaves only false queued.
        viewCommands.beforeApply(showProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (final RequestDetailMainView orderView : views) {
            orderView.showProgress(progress);
        }
        // afterApply is skipped by the early return, so the strategy finishes its bookkeeping only
        // after real delivery.
        viewCommands.afterApply(showProgressCommand);
    }
    
    @Override
    public void showOrderInfo(final Order order, final boolean oneStep) {
        final ShowOrderInfoCommand showOrderInfoCommand = new ShowOrderInfoCommand(order, oneStep);
        // Under OneExecutionStateStrategy the command waits in the queue while no view is
        // attached. Once delivered through afterApply, it is dropped and not replayed to views
        // that attach later.
        viewCommands.beforeApply(showOrderInfoCommand);
        if (hasNotView()) {
            return;
        }
        for (final RequestDetailMainView orderView : views) {
            // Every attached view gets the same call, so with two views attached both render the
            // same order.
            orderView.showOrderInfo(order, oneStep);
        }
        viewCommands.afterApply(showOrderInfoCommand);
    }
    
    @Override
    public void showWithFactOrders(final Order order) {
        final ShowWithFactOrdersCommand showWithFactOrdersCommand = new ShowWithFactOrdersCommand(order);
        viewCommands.beforeApply(showWithFactOrdersCommand);
        if (hasNotView()) {
            return;
        }
        for (final RequestDetailMainView orderView : views) {
            orderView.showWithFactOrders(order);
        }
        viewCommands.afterApply(showWithFactOrdersCommand);
    }
    
    @Override
    public void showWithoutFactOrders(final Order order) {
        final ShowWithoutFactOrdersCommand showWithoutFactOrdersCommand = new ShowWithoutFactOrdersCommand(order);
        viewCommands.beforeApply(showWithoutFactOrdersCommand);
        if (hasNotView()) {
            return;
        }
        for (final RequestDetailMainView orderView : views) {
            orderView.showWithoutFactOrders(order);
        }
        viewCommands.afterApply(showWithoutFactOrdersCommand);
    }
    
    public class ShowProgressCommand extends ViewCommand<RequestDetailMainView> {
        public final boolean progress;
        
        public ShowProgressCommand(final boolean b) {
            // The first argument is the command's tag and the second its strategy class. apply
            // replays the stored value onto a view.
            super("showProgress", AddToEndSingleStrategy.class);
            progress = b;
        }
        
        @Override
        public void apply(final RequestDetailMainView orderView) {
            orderView.showProgress(progress);
        }
    }
    
    public class ShowOrderInfoCommand extends ViewCommand<RequestDetailMainView> {
        public final Order order;
        public final boolean oneStep;
        
        public ShowOrderInfoCommand(final Order order, final boolean oneStep) {
            // oneStep is stored with the order, so a delayed delivery reproduces the original pair
            // of arguments.
            super("showOrderInfo", OneExecutionStateStrategy.class);
            this.order = order;
            this.oneStep = oneStep;
        }
        
        @Override
        public void apply(final RequestDetailMainView orderView) {
            orderView.showOrderInfo(order, oneStep);
        }
    }
    
    public class ShowWithFactOrdersCommand extends ViewCommand<RequestDetailMainView> {
        public final Order order;
        
        public ShowWithFactOrdersCommand(final Order order) {
            // The command keeps a reference to the Order passed in, so a delayed delivery shows
            // that object as it is at delivery time.
            super("showWithFactOrders", OneExecutionStateStrategy.class);
            this.order = order;
        }
        
        @Override
        public void apply(final RequestDetailMainView orderView) {
            orderView.showWithFactOrders(order);
        }
    }
    
    public class ShowWithoutFactOrdersCommand extends ViewCommand<RequestDetailMainView> {
        public final Order order;
        
        public ShowWithoutFactOrdersCommand(final Order order) {
            // This command shares its strategy with ShowWithFactOrdersCommand but is a separate
            // command class, so each is queued and delivered on its own.
            super("showWithoutFactOrders", OneExecutionStateStrategy.class);
            this.order = order;
        }
        
        @Override
        public void apply(final RequestDetailMainView orderView) {
            orderView.showWithoutFactOrders(order);
        }
    }
}
