/*
 * Moxy view state for the save-filter screen: each call builds a command, queues it through
 * viewCommands, and forwards it to every attached view, or stops after queueing when none is
 * attached. Progress keeps only its latest command for replay. Messages and the saved-filter
 * result run once and are then removed, even if they had to wait in the queue for a view.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.quasalor.market.entity.LsrUserProductFilter;

public class SaveUserFilterViewState extends MvpViewState<SaveUserFilterView> implements SaveUserFilterView {
    @Override
    public void showProgress(boolean isVisible) {
        ShowProgressCommand command = new ShowProgressCommand(isVisible);
        // Replaces any queued progress command, so after showProgress(true) then
        // showProgress(false) a view attaching later gets only false.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SaveUserFilterView view : views) {
            view.showProgress(isVisible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SaveUserFilterView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onFilterSaved(String message, LsrUserProductFilter filter) {
        OnFilterSavedCommand command = new OnFilterSavedCommand(message, filter);
        viewCommands.beforeApply(command);
        // With no view attached, the save result waits in the queue and is delivered exactly once,
        // on the next attach.
        if (hasNotView()) {
            return;
        }
        for (SaveUserFilterView view : views) {
            view.onFilterSaved(message, filter);
        }
        // Removes the result from the queue, so a re-created view is not told a second time that
        // the filter was saved.
        viewCommands.afterApply(command);
    }

    public class ShowProgressCommand extends ViewCommand<SaveUserFilterView> {
        public final boolean isVisible;

        ShowProgressCommand(boolean isVisible) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(SaveUserFilterView mvpView) {
            mvpView.showProgress(isVisible);
        }
    }

    public class ShowMessageCommand extends ViewCommand<SaveUserFilterView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SaveUserFilterView mvpView) {
            mvpView.showMessage(message);
        }
    }

    public class OnFilterSavedCommand extends ViewCommand<SaveUserFilterView> {
        public final String message;
        /**
         * Both arguments are stored so the queue can replay the call with the same message and
         * filter.
         */
        public final LsrUserProductFilter filter;

        OnFilterSavedCommand(String message, LsrUserProductFilter filter) {
            super("onFilterSaved", OneExecutionStateStrategy.class);
            this.message = message;
            this.filter = filter;
        }

        @Override
        public void apply(SaveUserFilterView mvpView) {
            mvpView.onFilterSaved(message, filter);
        }
    }
}
