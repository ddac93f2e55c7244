/*
 * Moxy view state for StatusView: each of its three methods wraps its arguments in a command,
 * passes it to viewCommands.beforeApply, calls every attached view directly and then calls
 * afterApply. The strategy chosen in each command's constructor decides replay: the password
 * progress flag stays queued, so a view that attaches later is shown the latest value, while field
 * errors and messages are delivered once and are not repeated.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

//Moxy
public class PasswordViewState extends MvpViewState<StatusView> implements StatusView {
    @Override
    public void showSetPasswordProgress(boolean visible) {
        ShowSetPasswordProgressCommand showSetPasswordProgressCommand = new ShowSetPasswordProgressCommand(visible);

        viewCommands.beforeApply(showSetPasswordProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (StatusView view : views) {
            view.showSetPasswordProgress(visible);
        }

        viewCommands.afterApply(showSetPasswordProgressCommand);
    }

    @Override
    public void showFieldsHasError(boolean firstSet, boolean secondSet) {
        ShowFieldsHasErrorCommand showFieldsHasErrorCommand = new ShowFieldsHasErrorCommand(firstSet, secondSet);

        viewCommands.beforeApply(showFieldsHasErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (StatusView view : views) {
            view.showFieldsHasError(firstSet, secondSet);
        }

        viewCommands.afterApply(showFieldsHasErrorCommand);
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);

        viewCommands.beforeApply(showMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (StatusView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(showMessageCommand);
    }

    public class ShowSetPasswordProgressCommand extends ViewCommand<StatusView> {

        public final boolean show;

        public ShowSetPasswordProgressCommand(boolean show) {
            // AddToEndSingleStrategy keeps one command of this type in the queue:
            // showSetPasswordProgress(true) followed by showSetPasswordProgress(false) leaves only
            // false to replay.
            super("showSetPasswordProgress", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(StatusView mvpView) {
            mvpView.showSetPasswordProgress(show);
        }
    }

    public class ShowFieldsHasErrorCommand extends ViewCommand<StatusView> {

        public final boolean firstSet;
        public final boolean secondSet;

        public ShowFieldsHasErrorCommand(boolean firstSet, boolean secondSet) {
            // If no view is attached, the early return in showFieldsHasError skips afterApply, so
            // both flags wait in the queue and are applied once when a view attaches.
            super("showFieldsHasError", OneExecutionStateStrategy.class);
            this.firstSet = firstSet;
            this.secondSet = secondSet;
        }

        @Override
        public void apply(StatusView mvpView) {
            mvpView.showFieldsHasError(firstSet, secondSet);
        }
    }

    public class ShowMessageCommand extends ViewCommand<StatusView> {

        public final String message;

        public ShowMessageCommand(String message) {
            // Uses the same one-time delivery as field errors, so a message is not shown again
            // when a view reattaches.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(StatusView mvpView) {
            mvpView.showMessage(message);
        }
    }
}
