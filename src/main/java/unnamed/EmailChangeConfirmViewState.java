/*
 * Records every EmailChangeConfirmView call as a command in viewCommands, then forwards it to all
 * attached views; with no view attached, the call is only recorded. The four state commands use
 * AddToEndSingleStrategy, so each keeps just its newest value. A view that attaches later is
 * restored to the current loading flags, resend state and countdown. showError uses
 * OneExecutionStateStrategy: the message waits until a view is present, is shown once, and is
 * never replayed after that.
 */
package unnamed;

import androidx.annotation.NonNull;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records commands so views attached later get the latest state.
 */
public class EmailChangeConfirmViewState extends MvpViewState<EmailChangeConfirmView> implements EmailChangeConfirmView {
    @Override
    public void setConfirmLoading(boolean loading) {
        SetConfirmLoadingCommand setConfirmLoadingCommand = new SetConfirmLoadingCommand(loading);
        // Recorded before the view check. For example, setConfirmLoading(true) followed by
        // setConfirmLoading(false) while detached leaves only the false command, so the attaching
        // view is not left loading.
        viewCommands.beforeApply(setConfirmLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (EmailChangeConfirmView view : views) {
            view.setConfirmLoading(loading);
        }
        viewCommands.afterApply(setConfirmLoadingCommand);
    }

    @Override
    public void setResendEnabled(boolean enabled) {
        SetResendEnabledCommand setResendEnabledCommand = new SetResendEnabledCommand(enabled);
        // Enabling resend and the resend loading flag are separate command classes, so replacing
        // one never removes the other from the record.
        viewCommands.beforeApply(setResendEnabledCommand);
        if (hasNotView()) {
            return;
        }
        for (EmailChangeConfirmView view : views) {
            view.setResendEnabled(enabled);
        }
        viewCommands.afterApply(setResendEnabledCommand);
    }

    @Override
    public void setResendLoading(boolean loading) {
        SetResendLoadingCommand setResendLoadingCommand = new SetResendLoadingCommand(loading);
        viewCommands.beforeApply(setResendLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (EmailChangeConfirmView view : views) {
            view.setResendLoading(loading);
        }
        viewCommands.afterApply(setResendLoadingCommand);
    }

    @Override
    public void showTimeLeft(long seconds) {
        ShowTimeLeftCommand showTimeLeftCommand = new ShowTimeLeftCommand(seconds);
        // A countdown that calls this every second keeps a single entry: after 60, 59 and 58, only
        // the 58 command is left to replay.
        viewCommands.beforeApply(showTimeLeftCommand);
        if (hasNotView()) {
            return;
        }
        for (EmailChangeConfirmView view : views) {
            view.showTimeLeft(seconds);
        }
        viewCommands.afterApply(showTimeLeftCommand);
    }

    @Override
    public void showError(String message) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
        viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (EmailChangeConfirmView view : views) {
            view.showError(message);
        }
        // afterApply removes this one-execution command once views have shown it. If no view was
        // attached, the early return keeps it queued, so the next view to attach shows the error
        // exactly once.
        viewCommands.afterApply(showErrorCommand);
    }

    public class SetConfirmLoadingCommand extends ViewCommand<EmailChangeConfirmView> {
        public final boolean loading;

        public SetConfirmLoadingCommand(boolean loading) {
            super("setConfirmLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(@NonNull EmailChangeConfirmView mvpView) {
            mvpView.setConfirmLoading(loading);
        }
    }

    public class SetResendEnabledCommand extends ViewCommand<EmailChangeConfirmView> {
        public final boolean enabled;

        public SetResendEnabledCommand(boolean enabled) {
            super("setResendEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(@NonNull EmailChangeConfirmView mvpView) {
            mvpView.setResendEnabled(enabled);
        }
    }

    public class SetResendLoadingCommand extends ViewCommand<EmailChangeConfirmView> {
        public final boolean loading;

        public SetResendLoadingCommand(boolean loading) {
            super("setResendLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(@NonNull EmailChangeConfirmView mvpView) {
            mvpView.setResendLoading(loading);
        }
    }

    public class ShowTimeLeftCommand extends ViewCommand<EmailChangeConfirmView> {
        public final long seconds;

        public ShowTimeLeftCommand(long seconds) {
            super("showTimeLeft", AddToEndSingleStrategy.class);
            this.seconds = seconds;
        }

        @Override
        public void apply(@NonNull EmailChangeConfirmView mvpView) {
            mvpView.showTimeLeft(seconds);
        }
    }

    public class ShowErrorCommand extends ViewCommand<EmailChangeConfirmView> {
        public final String message;

        public ShowErrorCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(@NonNull EmailChangeConfirmView mvpView) {
            mvpView.showError(message);
        }
    }
}
