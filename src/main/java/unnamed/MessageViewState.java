/*
 * Moxy view state that forwards showMessage to attached views and queues it as a one-shot command.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * View state for MessageView: a message reaches the attached views once and is not replayed.
 */
public class MessageViewState extends MvpViewState<MessageView> implements MessageView {
    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        // beforeApply queues the command first, so with no view attached it waits and reaches the
        // next view that attaches.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MessageView view : views) {
            view.showMessage(message);
        }
        // With the one-execution strategy, afterApply drops the command again, so a view attached
        // later does not see it twice.
        viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<MessageView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MessageView mvpView) {
            mvpView.showMessage(message);
        }
    }
}
