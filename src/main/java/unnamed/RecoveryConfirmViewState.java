/*
 * Every method follows the same path: build a command holding the arguments, pass it to
 * viewCommands.beforeApply, stop if no view is attached, call the method on each attached view,
 * then call afterApply. The command's strategy decides what the queue keeps. Progress, resend and
 * countdown commands remove an earlier queued command of the same kind and append themselves, so a
 * view that attaches later sees only the latest values. Confirmation and message commands are
 * removed after they run.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * View state for RecoveryConfirmView: each call is queued for views that attach later and forwarded to the attached ones.
 */
public class RecoveryConfirmViewState extends MvpViewState<RecoveryConfirmView> implements RecoveryConfirmView {
    @Override
    public void onCodeConfirmed() {
        OnCodeConfirmedCommand command = new OnCodeConfirmedCommand();
        // Because the command is added before the view check, a confirmation made while no view is
        // attached waits in the queue and runs once on attach.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RecoveryConfirmView view : views) {
            view.onCodeConfirmed();
        }
        // With the one-execution strategy the command is removed here, so the confirmation is not
        // replayed to a view that attaches later.
        viewCommands.afterApply(command);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        SetProgressVisibleCommand command = new SetProgressVisibleCommand(visible);
        // Replaces any queued progress command. For example, true then false while detached leaves
        // only false, so an attaching view hides the progress.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RecoveryConfirmView view : views) {
            view.setProgressVisible(visible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setResendEnabled(boolean enabled) {
        SetResendEnabledCommand command = new SetResendEnabledCommand(enabled);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RecoveryConfirmView view : views) {
            view.setResendEnabled(enabled);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setResendProgressVisible(boolean visible) {
        SetResendProgressVisibleCommand command = new SetResendProgressVisibleCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RecoveryConfirmView view : views) {
            view.setResendProgressVisible(visible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showTimeLeft(long seconds) {
        // Each tick replaces the queued countdown, so the queue holds one countdown command
        // however many ticks arrive. An attaching view sees the last seconds value, not every
        // tick.
        ShowTimeLeftCommand command = new ShowTimeLeftCommand(seconds);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RecoveryConfirmView view : views) {
            view.showTimeLeft(seconds);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, so a message sent with no view attached stays queued.
        // After showMessage("a") and showMessage("b"), both run in order on attach and are dropped
        // afterwards.
        if (hasNotView()) {
            return;
        }
        for (RecoveryConfirmView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Takes no arguments; its tag string names the view method it calls.
     */
    public class OnCodeConfirmedCommand extends ViewCommand<RecoveryConfirmView> {
        OnCodeConfirmedCommand() {
            super("onCodeConfirmed", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RecoveryConfirmView mvpView) {
            mvpView.onCodeConfirmed();
        }
    }

    /**
     * The stored argument lets the queue call the view again with the same value when it restores
     * state.
     */
    public class SetProgressVisibleCommand extends ViewCommand<RecoveryConfirmView> {
        public final boolean visible;

        SetProgressVisibleCommand(boolean visible) {
            super("setProgressVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(RecoveryConfirmView mvpView) {
            mvpView.setProgressVisible(visible);
        }
    }

    public class SetResendEnabledCommand extends ViewCommand<RecoveryConfirmView> {
        public final boolean enabled;

        SetResendEnabledCommand(boolean enabled) {
            super("setResendEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(RecoveryConfirmView mvpView) {
            mvpView.setResendEnabled(enabled);
        }
    }

    public class SetResendProgressVisibleCommand extends ViewCommand<RecoveryConfirmView> {
        public final boolean visible;

        SetResendProgressVisibleCommand(boolean visible) {
            super("setResendProgressVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(RecoveryConfirmView mvpView) {
            mvpView.setResendProgressVisible(visible);
        }
    }

    /**
     * The seconds value is stored as given with no range check, so zero or negative values reach
     * the view unchanged.
     */
    public class ShowTimeLeftCommand extends ViewCommand<RecoveryConfirmView> {
        public final long seconds;

        ShowTimeLeftCommand(long seconds) {
            super("showTimeLeft", AddToEndSingleStrategy.class);
            this.seconds = seconds;
        }

        @Override
        public void apply(RecoveryConfirmView mvpView) {
            mvpView.showTimeLeft(seconds);
        }
    }

    /**
     * The message is stored as given, with no check, and handed to the view unchanged.
     */
    public class ShowMessageCommand extends ViewCommand<RecoveryConfirmView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(RecoveryConfirmView mvpView) {
            mvpView.showMessage(message);
        }
    }
}
