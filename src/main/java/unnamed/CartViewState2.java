/*
 * Moxy view state for ProgressView: each interface method wraps its arguments in a command, lets
 * viewCommands record it according to the command's strategy, forwards the call to every attached
 * view, then calls afterApply. The nested command classes keep those arguments and replay the same
 * call through apply when a view attaches later. Seven commands use AddToEndSingleTagStrategy with
 * their method name as the tag, so only the latest call per tag is replayed;
 * InvalidateCatalogCommand and MessageCommand use OneExecutionStateStrategy and are delivered
 * once.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.quasalor.market.entity.account.Contract;

public class CartViewState2 extends MvpViewState<ProgressView> implements ProgressView {

    @Override
    public void showContract(Contract contract, String check) {
        // The command is built and recorded before the view check, so a call made while no view is
        // attached is not lost; a view that attaches later receives it from the queue.
        ShowContractCommand showContractCommand = new ShowContractCommand(contract, check);

        // For AddToEndSingleTagStrategy, beforeApply removes any earlier queued command with the
        // same tag and appends this one, so only the newest contract and check wait for replay.
        viewCommands.beforeApply(showContractCommand);

        // With no view attached this returns before afterApply, leaving the command in the queue
        // exactly as beforeApply placed it.
        if (hasNotView()) {
            return;
        }

        // Attached views get the arguments directly; the command's apply is used only when the
        // queue is replayed to a view.
        for (ProgressView view : views) {
            view.showContract(contract, check);
        }

        viewCommands.afterApply(showContractCommand);
    }

    @Override
    public void showCartCount(int count) {
        // Example: showCartCount(3) and then showCartCount(5) while detached; both commands carry
        // the tag "showCartCount", so the second replaces the first and an attaching view receives
        // only showCartCount(5).
        ShowCartCountCommand showCartCountCommand = new ShowCartCountCommand(count);

        viewCommands.beforeApply(showCartCountCommand);

        if (hasNotView()) {
            return;
        }

        for (ProgressView view : views) {
            view.showCartCount(count);
        }

        viewCommands.afterApply(showCartCountCommand);
    }

    @Override
    public void showFavoritesCount(int count) {
        ShowFavoritesCountCommand showFavoritesCountCommand = new ShowFavoritesCountCommand(count);

        viewCommands.beforeApply(showFavoritesCountCommand);

        if (hasNotView()) {
            return;
        }

        for (ProgressView view : views) {
            view.showFavoritesCount(count);
        }

        viewCommands.afterApply(showFavoritesCountCommand);
    }

    @Override
    public void showLoadCartProgress(boolean isRefresh) {
        // Progress and error use different tags: showLoadCartProgress(true) followed by
        // showLoadCartError(true) keeps both queued, and a later showLoadCartProgress(false)
        // removes the true command and appends false after the error.
        ShowLoadCartProgressCommand showLoadCatalogProgressCommand = new ShowLoadCartProgressCommand(isRefresh);

        viewCommands.beforeApply(showLoadCatalogProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (ProgressView view : views) {
            view.showLoadCartProgress(isRefresh);
        }

        viewCommands.afterApply(showLoadCatalogProgressCommand);
    }

    @Override
    public void showLoadCartError(boolean enabled) {
        ShowLoadCartErrorCommand showLoadCatalogErrorCommand = new ShowLoadCartErrorCommand(enabled);

        viewCommands.beforeApply(showLoadCatalogErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (ProgressView view : views) {
            view.showLoadCartError(enabled);
        }

        viewCommands.afterApply(showLoadCatalogErrorCommand);
    }

    @Override
    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();

        viewCommands.beforeApply(showContentCommand);

        if (hasNotView()) {
            return;
        }

        for (ProgressView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(showContentCommand);
    }

    @Override
    public void showContacts(boolean show) {
        ShowContactsCommand showContactsCommand = new ShowContactsCommand(show);

        viewCommands.beforeApply(showContactsCommand);

        if (hasNotView()) {
            return;
        }

        for (ProgressView view : views) {
            view.showContacts(show);
        }

        viewCommands.afterApply(showContactsCommand);
    }

    @Override
    public void invalidateCatalog() {
        // When no view is attached, the early return skips afterApply, so this command stays
        // queued and runs once on the next attach.
        InvalidateCatalogCommand invalidateCatalogCommand = new InvalidateCatalogCommand();

        viewCommands.beforeApply(invalidateCatalogCommand);

        if (hasNotView()) {
            return;
        }

        for (ProgressView view : views) {
            view.invalidateCatalog();
        }

        viewCommands.afterApply(invalidateCatalogCommand);
    }

    @Override
    public void showError(String error) {
        // Like invalidateCatalog, this is delivered once and then dropped, so a message is not
        // shown again on reattach.
        MessageCommand showMessageCommand = new MessageCommand(error);

        viewCommands.beforeApply(showMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (ProgressView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(showMessageCommand);
    }

    /**
     * Keeps both showContract arguments so that apply can repeat the exact call on a view that
     * attaches after it was made.
     */
    public class ShowContractCommand extends ViewCommand<ProgressView> {

        public final Contract contract;
        public final String check;

        public ShowContractCommand(Contract contract, String check) {
            super("showContract", AddToEndSingleTagStrategy.class);

            this.contract = contract;
            this.check = check;
        }

        /**
         * The queue calls apply on replay; it must call the same view method with the stored
         * fields, or a reattached view would end up in a different state than views that were
         * attached live.
         */
        @Override
        public void apply(ProgressView mvpView) {
            mvpView.showContract(contract, check);
        }
    }

    public class ShowCartCountCommand extends ViewCommand<ProgressView> {

        public final int count;

        public ShowCartCountCommand(int count) {
            super("showCartCount", AddToEndSingleTagStrategy.class);

            this.count = count;
        }

        @Override
        public void apply(ProgressView mvpView) {
            mvpView.showCartCount(count);
        }
    }

    public class ShowFavoritesCountCommand extends ViewCommand<ProgressView> {

        public final int count;

        public ShowFavoritesCountCommand(int count) {
            super("showFavoritesCount", AddToEndSingleTagStrategy.class);

            this.count = count;
        }

        @Override
        public void apply(ProgressView mvpView) {
            mvpView.showFavoritesCount(count);
        }
    }

    public class ShowLoadCartProgressCommand extends ViewCommand<ProgressView> {

        public final boolean isProgress;

        public ShowLoadCartProgressCommand(boolean isProgress) {
            super("showLoadCartProgress", AddToEndSingleTagStrategy.class);

            this.isProgress = isProgress;
        }

        @Override
        public void apply(ProgressView mvpView) {
            mvpView.showLoadCartProgress(isProgress);
        }
    }

    public class ShowLoadCartErrorCommand extends ViewCommand<ProgressView> {

        public final boolean isError;

        public ShowLoadCartErrorCommand(boolean isError) {
            super("showLoadCartError", AddToEndSingleTagStrategy.class);

            this.isError = isError;
        }

        @Override
        public void apply(ProgressView mvpView) {
            mvpView.showLoadCartError(isError);
        }
    }

    public class ShowContentCommand extends ViewCommand<ProgressView> {

        /**
         * Carries no arguments. It stays queued under its own tag, so showContent is replayed to
         * each view that attaches.
         */
        public ShowContentCommand() {
            super("showContent", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ProgressView mvpView) {
            mvpView.showContent();
        }
    }

    public class ShowContactsCommand extends ViewCommand<ProgressView> {

        public final boolean isProgress;

        /**
         * The flag passed to showContacts is stored in isProgress and handed back unchanged by
         * apply.
         */
        public ShowContactsCommand(boolean isProgress) {
            super("showContacts", AddToEndSingleTagStrategy.class);

            this.isProgress = isProgress;
        }

        @Override
        public void apply(ProgressView mvpView) {
            mvpView.showContacts(isProgress);
        }
    }

    public class InvalidateCatalogCommand extends ViewCommand<ProgressView> {

        public InvalidateCatalogCommand() {
            super("invalidateCatalog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProgressView mvpView) {
            mvpView.invalidateCatalog();
        }
    }

    public class MessageCommand extends ViewCommand<ProgressView> {

        public final String error;

        public MessageCommand(String error) {
            // The tag is "showMessage" while apply calls showError; the tag names the command in
            // the queue and is separate from the view method it calls.
            super("showMessage", OneExecutionStateStrategy.class);

            this.error = error;
        }

        @Override
        public void apply(ProgressView mvpView) {
            mvpView.showError(error);
        }
    }
}
