/*
 * Moxy view state for the add-to-cart dialog, with one command class per view method. Each method
 * queues its command, then, if views are attached, calls them directly and lets the strategy
 * finish with the command. Quantity and progress keep their latest value for later views, while
 * the added-to-cart signal and messages are delivered once.
 */
package unnamed;

import androidx.annotation.NonNull;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.quasalor.market.entity.catalog.ProductMeasureUnit;

/** Replays the add-to-cart dialog state. */
public class ProductAddToCartViewState extends MvpViewState<ProductAddToCartView> implements ProductAddToCartView {
    @Override
    public void setQuantity(String quantity) {
        SetQuantityCommand command = new SetQuantityCommand(quantity);
        // Queued before the view check, so a quantity set with no view attached is applied on
        // attach.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductAddToCartView view : views) {
            view.setQuantity(quantity);
        }
        // Runs only when views were called; the single strategy keeps this last quantity queued
        // for later views.
        viewCommands.afterApply(command);
    }

    public class SetQuantityCommand extends ViewCommand<ProductAddToCartView> {
        public final String quantity;

        SetQuantityCommand(String quantity) {
            // AddToEndSingle drops earlier SetQuantityCommands, so repeated calls replay as one
            // call with the last value.
            super("setQuantity", AddToEndSingleStrategy.class);
            this.quantity = quantity;
        }

        @Override
        public void apply(@NonNull ProductAddToCartView mvpView) {
            mvpView.setQuantity(quantity);
        }
    }

    @Override
    public void showAddToCartProgress(boolean show) {
        ShowAddToCartProgressCommand command = new ShowAddToCartProgressCommand(show);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductAddToCartView view : views) {
            view.showAddToCartProgress(show);
        }
        viewCommands.afterApply(command);
    }

    public class ShowAddToCartProgressCommand extends ViewCommand<ProductAddToCartView> {
        public final boolean show;

        ShowAddToCartProgressCommand(boolean show) {
            // Its own class, so the progress state is kept apart from the quantity.
            super("showAddToCartProgress", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(@NonNull ProductAddToCartView mvpView) {
            mvpView.showAddToCartProgress(show);
        }
    }

    @Override
    public void onAddedToCart(ProductMeasureUnit measureUnit) {
        OnAddedToCartCommand command = new OnAddedToCartCommand(measureUnit);
        // With no view attached, the measure unit waits in the queue until one attaches.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductAddToCartView view : views) {
            view.onAddedToCart(measureUnit);
        }
        // The one-execution strategy removes the command here, so the signal is not repeated on
        // re-attach.
        viewCommands.afterApply(command);
    }

    public class OnAddedToCartCommand extends ViewCommand<ProductAddToCartView> {
        public final ProductMeasureUnit measureUnit;

        OnAddedToCartCommand(ProductMeasureUnit measureUnit) {
            // Carries the measure unit so the view learns which unit was added.
            super("onAddedToCart", OneExecutionStateStrategy.class);
            this.measureUnit = measureUnit;
        }

        @Override
        public void apply(@NonNull ProductAddToCartView mvpView) {
            mvpView.onAddedToCart(measureUnit);
        }
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductAddToCartView view : views) {
            view.showMessage(message);
        }
        // As with onAddedToCart, a message shown here leaves the queue and is not shown again.
        viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<ProductAddToCartView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(@NonNull ProductAddToCartView mvpView) {
            mvpView.showMessage(message);
        }
    }
}
