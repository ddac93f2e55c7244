/*
 * Passes each ProductView call on to every attached view and records it as a Moxy command, so
 * views that attach later, or attach again after being recreated, are replayed the current screen
 * state. Every method keeps the same order: build the command, pass it to viewCommands.beforeApply
 * so its strategy updates the queue, return early if no view is attached, call each view, then
 * call afterApply. Most commands use AddToEndSingleStrategy and keep only the latest of their
 * class. The quantity dialog and messages use OneExecutionStateStrategy, so they are delivered
 * once and then dropped.
 */
package unnamed;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.quasalor.market.entity.catalog.ProductFull;
import ru.quasalor.market.entity.catalog.ProductShort;

public class ProductViewState extends MvpViewState<ProductView> implements ProductView {

    /**
     * beforeApply comes before the hasNotView check, so the call is queued even while no view is
     * attached and is applied when one attaches.
     */
    @Override
    public void showProductFull(ProductFull productFull) {
        ShowProductFullCommand command = new ShowProductFullCommand(productFull);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.showProductFull(productFull);
        }

        // afterApply runs only after views have received the call. With no view attached it is
        // skipped, so a one-execution command stays queued until a view actually gets it.
        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy removes any queued command of this same class before adding this one,
     * so only the newest product is replayed.
     */
    public class ShowProductFullCommand extends ViewCommand<ProductView> {
        public final ProductFull productFull;

        public ShowProductFullCommand(ProductFull productFull) {
            super("showProductFull", AddToEndSingleStrategy.class);
            this.productFull = productFull;
        }

        /**
         * Runs when the queue is replayed to a newly attached view, using the product captured at
         * call time.
         */
        @Override
        public void apply(ProductView mvpView) {
            mvpView.showProductFull(productFull);
        }
    }

    /**
     * Same flow as showProductFull. Each new quantity replaces the queued one, so a returning view
     * sees only the latest product state.
     */
    @Override
    public void showCartQuantity(ProductShort productShort) {
        ShowCartQuantityCommand command = new ShowCartQuantityCommand(productShort);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.showCartQuantity(productShort);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The string passed to super is the command's tag. This strategy matches queued commands by
     * class, so repeated calls do not stack.
     */
    public class ShowCartQuantityCommand extends ViewCommand<ProductView> {
        public final ProductShort productShort;

        public ShowCartQuantityCommand(ProductShort productShort) {
            super("showCartQuantity", AddToEndSingleStrategy.class);
            this.productShort = productShort;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.showCartQuantity(productShort);
        }
    }

    /**
     * Only the last visibility survives for replay. For example, calling with true and then false
     * leaves just the false command queued, so a view that attaches later hides the progress.
     */
    @Override
    public void showLoadFullProductProgress(boolean visible) {
        ShowLoadFullProductProgressCommand command = new ShowLoadFullProductProgressCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.showLoadFullProductProgress(visible);
        }

        viewCommands.afterApply(command);
    }

    public class ShowLoadFullProductProgressCommand extends ViewCommand<ProductView> {
        public final boolean visible;

        public ShowLoadFullProductProgressCommand(boolean visible) {
            super("showLoadFullProductProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.showLoadFullProductProgress(visible);
        }
    }

    /**
     * The error flag follows the same latest-wins rule as the progress flag, but the two are
     * separate command classes. Both can stay queued and are replayed in queue order.
     */
    @Override
    public void showLoadFullProductError(boolean visible) {
        ShowLoadFullProductErrorCommand command = new ShowLoadFullProductErrorCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.showLoadFullProductError(visible);
        }

        viewCommands.afterApply(command);
    }

    public class ShowLoadFullProductErrorCommand extends ViewCommand<ProductView> {
        public final boolean visible;

        public ShowLoadFullProductErrorCommand(boolean visible) {
            super("showLoadFullProductError", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.showLoadFullProductError(visible);
        }
    }

    /**
     * Same broadcast and queueing as the other progress calls. A later call with the opposite flag
     * replaces the earlier one in the queue.
     */
    @Override
    public void showChangeFavoriteProgress(boolean visible) {
        ShowChangeFavoriteProgressCommand command = new ShowChangeFavoriteProgressCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.showChangeFavoriteProgress(visible);
        }

        viewCommands.afterApply(command);
    }

    public class ShowChangeFavoriteProgressCommand extends ViewCommand<ProductView> {
        public final boolean visible;

        public ShowChangeFavoriteProgressCommand(boolean visible) {
            super("showChangeFavoriteProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.showChangeFavoriteProgress(visible);
        }
    }

    /**
     * The dialog uses a one-execution command, so a view that attaches later still opens it once.
     * After afterApply removes the command, recreating the view does not reopen it.
     */
    @Override
    public void showChangeQuantityDialog(ProductShort productShort, ProductFull productFull) {
        ShowChangeQuantityDialogCommand command = new ShowChangeQuantityDialogCommand(productShort, productFull);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.showChangeQuantityDialog(productShort, productFull);
        }

        viewCommands.afterApply(command);
    }

    public class ShowChangeQuantityDialogCommand extends ViewCommand<ProductView> {
        public final ProductShort productShort;
        public final ProductFull productFull;

        public ShowChangeQuantityDialogCommand(ProductShort productShort, ProductFull productFull) {
            // OneExecutionStateStrategy keeps the command only until it has been applied, unlike
            // the latest-wins commands around it.
            super("showChangeQuantityDialog", OneExecutionStateStrategy.class);
            this.productShort = productShort;
            this.productFull = productFull;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.showChangeQuantityDialog(productShort, productFull);
        }
    }

    /**
     * Messages are one-shot, so a message sent while no view is attached is shown once when a view
     * attaches and is not repeated afterwards.
     */
    @Override
    public void showMessage(String msg) {
        ShowMessageCommand command = new ShowMessageCommand(msg);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.showMessage(msg);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The field is named message, while the outer method's parameter is msg. Both carry the same
     * string.
     */
    public class ShowMessageCommand extends ViewCommand<ProductView> {
        public final String message;

        public ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.showMessage(message);
        }
    }

    /**
     * Stores the flag in the command's favorite field, so replay restores the last favorite state.
     */
    @Override
    public void showFavorite(boolean isFavorite) {
        ShowFavoriteCommand command = new ShowFavoriteCommand(isFavorite);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.showFavorite(isFavorite);
        }

        viewCommands.afterApply(command);
    }

    public class ShowFavoriteCommand extends ViewCommand<ProductView> {
        public final boolean favorite;

        public ShowFavoriteCommand(boolean isFavorite) {
            super("showFavorite", AddToEndSingleStrategy.class);
            this.favorite = isFavorite;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.showFavorite(favorite);
        }
    }

    /**
     * Each new list replaces the queued suggestions command. Replay passes the stored reference,
     * the same object the caller gave.
     */
    @Override
    public void showSuggestions(List<ProductShort> suggestions) {
        ShowSuggestionsCommand command = new ShowSuggestionsCommand(suggestions);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.showSuggestions(suggestions);
        }

        viewCommands.afterApply(command);
    }

    public class ShowSuggestionsCommand extends ViewCommand<ProductView> {
        public final List<ProductShort> suggestions;

        public ShowSuggestionsCommand(List<ProductShort> suggestions) {
            super("showSuggestions", AddToEndSingleStrategy.class);
            this.suggestions = suggestions;
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.showSuggestions(suggestions);
        }
    }

    /**
     * Hiding and showing are different command classes, so both can sit in the queue. For example,
     * show, then hide, then show again leaves the queue as [hide, show], because the older show is
     * removed and the new one goes to the end, and replay ends with suggestions shown.
     */
    @Override
    public void hideSuggestions() {
        HideSuggestionsCommand command = new HideSuggestionsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.hideSuggestions();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carries no data; its class alone marks the last hide request for replay.
     */
    public class HideSuggestionsCommand extends ViewCommand<ProductView> {

        public HideSuggestionsCommand() {
            super("hideSuggestions", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProductView mvpView) {
            mvpView.hideSuggestions();
        }

    }

}
