/*
 * Moxy view state for the email change screen. Each view method wraps its argument in a command,
 * records it in the command queue, forwards the call to every attached view, and then marks the
 * command applied. Error messages and field-error flags are delivered once, while the loading flag
 * is kept so that a recreated view gets the last value.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class EmailChangeViewState extends MvpViewState<EmailChangeView> implements EmailChangeView {
    public class ShowFieldsHasErrorCommand extends ViewCommand<EmailChangeView> {
        public final boolean hasError;

        public ShowFieldsHasErrorCommand(boolean hasError) {
            // One-execution: removed after it is applied, so it is not replayed on reattach. On
            // apply it calls showEmailError.
            super("showFieldsHasError", OneExecutionStateStrategy.class);
            this.hasError = hasError;
        }

        @Override
        public void apply(EmailChangeView mvpView) {
            mvpView.showEmailError(this.hasError);
        }
    }

    /**
     * One-shot error text, handed to showError once and not replayed.
     */
    public class ShowMessageCommand extends ViewCommand<EmailChangeView> {
        public final String message;

        public ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EmailChangeView mvpView) {
            mvpView.showError(this.message);
        }
    }

    public class ShowSetEmailProgressCommand extends ViewCommand<EmailChangeView> {
        public final boolean progress;

        public ShowSetEmailProgressCommand(boolean progress) {
            // Single-entry tag: only the last flag is kept and replayed, passed to
            // setLoading.
            super("showSetEmailProgress", AddToEndSingleStrategy.class);
            this.progress = progress;
        }

        @Override
        public void apply(EmailChangeView mvpView) {
            mvpView.setLoading(this.progress);
        }
    }

    /**
     * beforeApply must run first so the strategy queues the command. With no view attached the
     * method stops there, and the queued message is delivered when a view attaches. afterApply
     * then lets the one-execution strategy drop the command so the message is not shown twice.
     */
    @Override
    public void showError(String message) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);
        this.viewCommands.beforeApply(showMessageCommand);
        if (!hasNotView()) {
            for (EmailChangeView view : this.views) {
                view.showError(message);
            }
            this.viewCommands.afterApply(showMessageCommand);
        }
    }

    /**
     * Same sequence as showError; an error flag sent while no view is attached waits in the queue
     * until one attaches.
     */
    @Override
    public void showEmailError(boolean hasError) {
        ShowFieldsHasErrorCommand showFieldsHasErrorCommand = new ShowFieldsHasErrorCommand(hasError);
        this.viewCommands.beforeApply(showFieldsHasErrorCommand);
        if (!hasNotView()) {
            for (EmailChangeView view : this.views) {
                view.showEmailError(hasError);
            }
            this.viewCommands.afterApply(showFieldsHasErrorCommand);
        }
    }

    /**
     * A later setLoading replaces any queued one. For example, after setLoading(true) and then
     * setLoading(false) while detached, only false is replayed.
     */
    @Override
    public void setLoading(boolean progress) {
        ShowSetEmailProgressCommand showSetEmailProgressCommand = new ShowSetEmailProgressCommand(progress);
        this.viewCommands.beforeApply(showSetEmailProgressCommand);
        if (!hasNotView()) {
            for (EmailChangeView view : this.views) {
                view.setLoading(progress);
            }
            this.viewCommands.afterApply(showSetEmailProgressCommand);
        }
    }
}
