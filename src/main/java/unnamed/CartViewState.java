/*
 * Moxy view state for CartView. Each view call is wrapped in a command, recorded in viewCommands,
 * then forwarded to every attached view, so views that attach later are replayed the recorded
 * commands. Each command's strategy decides what is kept: the cart and suggestion commands use
 * AddToEndSingleStrategy, and showMessage uses OneExecutionStateStrategy.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.quasalor.market.entity.cart.Cart;

public class CartViewState extends MvpViewState<CartView> implements CartView {

    @Override
    public void showCart(Cart cart) {
        ShowCartCommand ShowCartCommand = new ShowCartCommand(cart);
        // beforeApply runs before the attached-view check, so the command is recorded even when no
        // view is attached, and the early return only skips delivery.
        viewCommands.beforeApply(ShowCartCommand);

        if (hasNotView()) {
            return;
        }

        for (CartView mvpView : views) {
            mvpView.showCart(cart);
        }

        // afterApply is reached only after delivery; with no view attached it is skipped, so a
        // one-shot message stays recorded until a view attaches and receives it.
        viewCommands.afterApply(ShowCartCommand);
    }

    @Override
    public void showSuggestions(Cart suggestions) {
        ShowSuggestionsCommand ShowSuggestionsCommand = new ShowSuggestionsCommand(suggestions);
        viewCommands.beforeApply(ShowSuggestionsCommand);

        if (hasNotView()) {
            return;
        }

        for (CartView mvpView : views) {
            mvpView.showSuggestions(suggestions);
        }

        viewCommands.afterApply(ShowSuggestionsCommand);
    }

    @Override
    public void hideSuggestions() {
        HideSuggestionsCommand HideSuggestionsCommand = new HideSuggestionsCommand();
        viewCommands.beforeApply(HideSuggestionsCommand);

        if (hasNotView()) {
            return;
        }

        for (CartView mvpView : views) {
            mvpView.hideSuggestions();
        }

        viewCommands.afterApply(HideSuggestionsCommand);
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand ShowMessageCommand = new ShowMessageCommand(message);
        viewCommands.beforeApply(ShowMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (CartView mvpView : views) {
            mvpView.showMessage(message);
        }

        viewCommands.afterApply(ShowMessageCommand);
    }


    public class ShowCartCommand extends ViewCommand<CartView> {

        public final Cart cart;

        public ShowCartCommand(Cart cart) {
            // AddToEndSingleStrategy drops any earlier recorded showCart command and appends this
            // one, so a view that attaches later is shown only the latest cart.
            super("showCart", AddToEndSingleStrategy.class);
            this.cart = cart;
        }

        @Override
        public void apply(CartView mvpView) {
            mvpView.showCart(cart);
        }
    }


    public class ShowSuggestionsCommand extends ViewCommand<CartView> {

        public final Cart cart;

        public ShowSuggestionsCommand(Cart cart) {
            super("showSuggestions", AddToEndSingleStrategy.class);
            this.cart = cart;
        }

        @Override
        public void apply(CartView mvpView) {
            mvpView.showSuggestions(cart);
        }
    }


    public class HideSuggestionsCommand extends ViewCommand<CartView> {

        public HideSuggestionsCommand() {
            // Showing and hiding suggestions are separate commands, so both can be recorded at
            // once. For example, after show, hide, show, the record holds hide then show, and
            // replay ends with the suggestions visible.
            super("hideSuggestions", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CartView mvpView) {
            mvpView.hideSuggestions();
        }
    }


    public class ShowMessageCommand extends ViewCommand<CartView> {

        public final String message;

        public ShowMessageCommand(String message) {
            // OneExecutionStateStrategy removes the message once it has been delivered, so it is
            // not replayed to views that attach later.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CartView mvpView) {
            mvpView.showMessage(message);
        }
    }
}
