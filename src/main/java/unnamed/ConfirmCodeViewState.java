/*
 * Records each call made on SignUpConfirmView as a Moxy ViewCommand and forwards it to every
 * attached view. Each method builds a command, passes it to viewCommands.beforeApply, returns
 * early when no view is attached, and otherwise calls each view and then afterApply. A view
 * attached later receives the queued commands through their apply methods. The ttl,
 * confirm-progress, resend-code and resend-progress commands keep only their latest value, while
 * showMessage is delivered once.
 */
package unnamed;

import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * State for {@link moxy.MvpView} {@link SignUpConfirmView}
 */
public class ConfirmCodeViewState extends moxy.viewstate.MvpViewState<SignUpConfirmView> implements SignUpConfirmView {

    @Override
    public void showTtl(long ttl) {
        ShowTtlCommand command = new ShowTtlCommand(ttl);

        // The command is queued before the view check, so a call made while no view is attached is
        // still kept and replayed on attach.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SignUpConfirmView view : views) {
            view.showTtl(ttl);
        }

        // afterApply lets the command's strategy update the queue after delivery; for a
        // one-execution command this removes it, so it is not shown again.
        viewCommands.afterApply(command);
    }

    public class ShowTtlCommand extends ViewCommand<SignUpConfirmView> {
        public final long ttl;

        public ShowTtlCommand(long ttl) {
            // With AddToEndSingleStrategy, a new command tagged "showTtl" replaces any earlier one
            // in the queue, so a view that attaches later sees only the latest ttl.
            super("showTtl", AddToEndSingleStrategy.class);
            this.ttl = ttl;
        }

        @Override
        public void apply(SignUpConfirmView mvpView) {
            // Used when a queued command is replayed to a newly attached view, outside showTtl.
            mvpView.showTtl(ttl);
        }
    }


    @Override
    public void showConfirmProgress(boolean visible) {
        ShowConfirmProgressCommand command = new ShowConfirmProgressCommand(visible);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SignUpConfirmView view : views) {
            view.showConfirmProgress(visible);
        }

        viewCommands.afterApply(command);
    }

    public class ShowConfirmProgressCommand extends ViewCommand<SignUpConfirmView> {
        public final boolean visible;

        public ShowConfirmProgressCommand(boolean visible) {
            super("showConfirmProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SignUpConfirmView mvpView) {
            mvpView.showConfirmProgress(visible);
        }
    }


    @Override
    public void showResendCode(boolean visible) {
        ShowResendCodeCommand command = new ShowResendCodeCommand(visible);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SignUpConfirmView view : views) {
            view.showResendCode(visible);
        }

        viewCommands.afterApply(command);
    }

    public class ShowResendCodeCommand extends ViewCommand<SignUpConfirmView> {
        public final boolean visible;

        public ShowResendCodeCommand(boolean visible) {
            super("showResendCode", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SignUpConfirmView mvpView) {
            mvpView.showResendCode(visible);
        }
    }


    @Override
    public void showResendProgress(boolean visible) {
        ShowResendProgressCommand command = new ShowResendProgressCommand(visible);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SignUpConfirmView view : views) {
            view.showResendProgress(visible);
        }

        viewCommands.afterApply(command);
    }

    public class ShowResendProgressCommand extends ViewCommand<SignUpConfirmView> {
        public final boolean visible;

        public ShowResendProgressCommand(boolean visible) {
            super("showResendProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SignUpConfirmView mvpView) {
            mvpView.showResendProgress(visible);
        }
    }


    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SignUpConfirmView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<SignUpConfirmView> {
        public final String message;

        public ShowMessageCommand(String message) {
            // OneExecutionStateStrategy keeps the message queued only until it reaches a view, so
            // a message sent with no view attached is shown once on attach and then dropped.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SignUpConfirmView mvpView) {
            mvpView.showMessage(message);
        }
    }
}
