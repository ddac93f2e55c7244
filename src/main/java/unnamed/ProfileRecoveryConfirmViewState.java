/*
 * Keeps the code-confirmation screen's calls for Moxy. Each method wraps its arguments in a
 * command, lets the queue apply the strategy, forwards the call to every attached view and then
 * reports it done. Loading, resend and countdown states replace their earlier values, while
 * messages and the confirmation run once. When no view is attached the method returns after
 * queueing, and the next view to attach receives the kept commands.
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
public class ProfileRecoveryConfirmViewState extends MvpViewState<ProfileRecoveryConfirmView> implements ProfileRecoveryConfirmView {
    @Override
    public void setCodeLoading(boolean loading) {
        // The code loading and resend loading flags are separate commands, so each keeps its own
        // last value.
        SetCodeLoadingCommand setCodeLoadingCommand = new SetCodeLoadingCommand(loading);
        viewCommands.beforeApply(setCodeLoadingCommand);
        // When no view is attached, the command waits in the queue and afterApply is skipped until
        // a view takes it.
        if (hasNotView()) {
            return;
        }
        for (ProfileRecoveryConfirmView view : views) {
            view.setCodeLoading(loading);
        }
        viewCommands.afterApply(setCodeLoadingCommand);
    }

    @Override
    public void setResendEnabled(boolean enabled) {
        // For example, false then true leaves only true queued for a returning view.
        SetResendEnabledCommand setResendEnabledCommand = new SetResendEnabledCommand(enabled);
        viewCommands.beforeApply(setResendEnabledCommand);
        if (hasNotView()) {
            return;
        }
        for (ProfileRecoveryConfirmView view : views) {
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
        for (ProfileRecoveryConfirmView view : views) {
            view.setResendLoading(loading);
        }
        viewCommands.afterApply(setResendLoadingCommand);
    }

    @Override
    public void showTimeLeft(long seconds) {
        // Each tick replaces the previous one. For example, 60, 59 and 58 sent while detached
        // leave only 58 for the next view.
        ShowTimeLeftCommand showTimeLeftCommand = new ShowTimeLeftCommand(seconds);
        viewCommands.beforeApply(showTimeLeftCommand);
        if (hasNotView()) {
            return;
        }
        for (ProfileRecoveryConfirmView view : views) {
            view.showTimeLeft(seconds);
        }
        viewCommands.afterApply(showTimeLeftCommand);
    }

    @Override
    public void showMessage(String message) {
        // A message sent while no view is attached is shown once on attach and then dropped.
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);
        viewCommands.beforeApply(showMessageCommand);
        if (hasNotView()) {
            return;
        }
        for (ProfileRecoveryConfirmView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(showMessageCommand);
    }

    @Override
    public void onCodeConfirmed() {
        // The command carries no data, and its presence in the queue is the whole signal.
        OnCodeConfirmedCommand onCodeConfirmedCommand = new OnCodeConfirmedCommand();
        viewCommands.beforeApply(onCodeConfirmedCommand);
        if (hasNotView()) {
            return;
        }
        for (ProfileRecoveryConfirmView view : views) {
            // afterApply below removes the command, so it is not replayed to a later view.
            view.onCodeConfirmed();
        }
        viewCommands.afterApply(onCodeConfirmedCommand);
    }

    /**
     * Inner command classes keep a reference to this view state, and each one replays one method
     * through apply.
     */
    public class SetCodeLoadingCommand extends ViewCommand<ProfileRecoveryConfirmView> {
        public final boolean loading;

        public SetCodeLoadingCommand(boolean loading) {
            super("setCodeLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(@NonNull ProfileRecoveryConfirmView mvpView) {
            mvpView.setCodeLoading(loading);
        }
    }

    /**
     * Replays the last resend-enabled flag to a view that attaches.
     */
    public class SetResendEnabledCommand extends ViewCommand<ProfileRecoveryConfirmView> {
        public final boolean enabled;

        public SetResendEnabledCommand(boolean enabled) {
            super("setResendEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(@NonNull ProfileRecoveryConfirmView mvpView) {
            mvpView.setResendEnabled(enabled);
        }
    }

    public class SetResendLoadingCommand extends ViewCommand<ProfileRecoveryConfirmView> {
        public final boolean loading;

        public SetResendLoadingCommand(boolean loading) {
            super("setResendLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(@NonNull ProfileRecoveryConfirmView mvpView) {
            mvpView.setResendLoading(loading);
        }
    }

    /**
     * Holds the seconds as a long, exactly as the presenter passed them.
     */
    public class ShowTimeLeftCommand extends ViewCommand<ProfileRecoveryConfirmView> {
        public final long seconds;

        public ShowTimeLeftCommand(long seconds) {
            super("showTimeLeft", AddToEndSingleStrategy.class);
            this.seconds = seconds;
        }

        @Override
        public void apply(@NonNull ProfileRecoveryConfirmView mvpView) {
            mvpView.showTimeLeft(seconds);
        }
    }

    /**
     * Uses OneExecutionStateStrategy, unlike the state commands above, so the text is one-shot.
     */
    public class ShowMessageCommand extends ViewCommand<ProfileRecoveryConfirmView> {
        public final String message;

        public ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(@NonNull ProfileRecoveryConfirmView mvpView) {
            mvpView.showMessage(message);
        }
    }

    /**
     * Has no fields, so apply only repeats the bare callback.
     */
    public class OnCodeConfirmedCommand extends ViewCommand<ProfileRecoveryConfirmView> {

        public OnCodeConfirmedCommand() {
            // Registered as one-shot, matching the interface annotation.
            super("onCodeConfirmed", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull ProfileRecoveryConfirmView mvpView) {
            mvpView.onCodeConfirmed();
        }
    }
}
