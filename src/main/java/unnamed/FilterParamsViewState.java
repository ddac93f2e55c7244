/*
 * Moxy view state for editing a saved product filter. Each EditUserFilterView call is turned into
 * a command object, queued under its strategy, sent to every attached view, and then marked
 * applied. Commands that describe screen state (filter lists, progress, save button) use
 * AddToEndSingleStrategy, so a reattached view gets the latest value. One-shot events (messages,
 * the save dialog, the result, keyboard hiding, the selected filter name) use
 * OneExecutionStateStrategy and are removed once delivered. Calls made while no view is attached
 * stay queued and are applied on attach.
 */
package unnamed;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.quasalor.market.entity.LsrUserProductFilter;
import ru.quasalor.market.entity.ProductFilterResponse;
import ru.quasalor.market.entity.UserFilterResponse;
import ru.quasalor.market.entity.catalog.Category;
import ru.quasalor.market.entity.catalog.ProductFilter;
import ru.quasalor.market.entity.catalog.UnavailableFilter;

public class FilterParamsViewState extends MvpViewState<EditUserFilterView> implements EditUserFilterView {
    public class DisableSaveButtonCommand extends ViewCommand<EditUserFilterView> {
        public DisableSaveButtonCommand() {
            // The tag string is the key AddToEndSingleStrategy dedups on. Changing it changes
            // which queued entry this command replaces. On replay this command calls
            // disableSaveButton.
            super("disableSaveButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EditUserFilterView mvpView) {
            mvpView.disableSaveButton();
        }
    }

    /**
     * Enable and disable are separate commands, so both can sit in the queue at once. Each new one
     * moves to the end, and replay runs in queue order, so the last call wins. Example: disable,
     * enable, disable while detached leaves enable then disable in the queue, and the view ends up
     * disabled.
     */
    public class EnableSaveButtonCommand extends ViewCommand<EditUserFilterView> {
        public EnableSaveButtonCommand() {
            // Single-entry tag: only the most recent entry is kept, and it calls enableSaveButton
            // on replay.
            super("enableSaveButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EditUserFilterView mvpView) {
            mvpView.enableSaveButton();
        }
    }

    public class HideAllKeyboardCommand extends ViewCommand<EditUserFilterView> {
        public HideAllKeyboardCommand() {
            // This is delivered once and not replayed on reattach. On apply it calls
            // hideAllKeyboard.
            super("hideAllKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditUserFilterView mvpView) {
            mvpView.hideAllKeyboard();
        }
    }

    /**
     * Carries the saved-filter response to setResult; because it is one-shot, a result produced
     * while detached is delivered on the next attach and then dropped.
     */
    public class SetResultCommand extends ViewCommand<EditUserFilterView> {
        public final UserFilterResponse result;

        public SetResultCommand(UserFilterResponse userFilterResponse) {
            super("setResult", OneExecutionStateStrategy.class);
            this.result = userFilterResponse;
        }

        @Override
        public void apply(EditUserFilterView mvpView) {
            mvpView.setResult(this.result);
        }
    }

    /**
     * Keeps the available and unavailable filters together, so one replay restores both lists. The
     * references are stored as given, so changes made to the lists afterwards show up on replay.
     */
    public class ShowFilterParamsCommand extends ViewCommand<EditUserFilterView> {
        public final List<ProductFilter> filters;
        public final List<UnavailableFilter> unavailableFilters;

        public ShowFilterParamsCommand(List<ProductFilter> filters, List<UnavailableFilter> unavailableFilters) {
            super("showFilterParams", AddToEndSingleStrategy.class);
            this.filters = filters;
            this.unavailableFilters = unavailableFilters;
        }

        @Override
        public void apply(EditUserFilterView mvpView) {
            mvpView.showFilterParams(this.filters, this.unavailableFilters);
        }
    }

    /**
     * Holds only the filter list for showFilterValues; its queued entry is separate from the
     * showFilterParams entry, so both may be replayed.
     */
    public class ShowFilterValuesCommand extends ViewCommand<EditUserFilterView> {
        public final List<ProductFilter> filters;

        public ShowFilterValuesCommand(List<ProductFilter> filters) {
            super("showFilterValues", AddToEndSingleStrategy.class);
            this.filters = filters;
        }

        @Override
        public void apply(EditUserFilterView mvpView) {
            mvpView.showFilterValues(this.filters);
        }
    }

    /**
     * Error text shown once through showError.
     */
    public class ShowMessageCommand extends ViewCommand<EditUserFilterView> {
        public final String message;

        public ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EditUserFilterView mvpView) {
            mvpView.showError(this.message);
        }
    }

    /**
     * The latest visibility wins on replay; progress shown and then hidden while detached replays
     * as hidden.
     */
    public class ShowProgressCommand extends ViewCommand<EditUserFilterView> {
        public final boolean visible;

        public ShowProgressCommand(boolean visible) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(EditUserFilterView mvpView) {
            mvpView.showProgress(this.visible);
        }
    }

    /**
     * Bundles the three arguments for showSaveUserFilterDialog; it is one-shot, so the dialog is
     * not reopened each time the view reattaches.
     */
    public class ShowSaveUserFilterDialogCommand extends ViewCommand<EditUserFilterView> {
        public final Category category;
        public final ProductFilterResponse filterResponse;
        public final LsrUserProductFilter userFilter;

        public ShowSaveUserFilterDialogCommand(LsrUserProductFilter lsrUserProductFilter, Category category, ProductFilterResponse productFilterResponse) {
            super("showSaveUserFilterDialog", OneExecutionStateStrategy.class);
            this.userFilter = lsrUserProductFilter;
            this.category = category;
            this.filterResponse = productFilterResponse;
        }

        @Override
        public void apply(EditUserFilterView mvpView) {
            mvpView.showSaveUserFilterDialog(this.userFilter, this.category, this.filterResponse);
        }
    }

    public class ShowSelectedUserFilterCommand extends ViewCommand<EditUserFilterView> {
        public final String filterName;

        public ShowSelectedUserFilterCommand(String filterName) {
            // The argument is passed on to showSelectedUserFilter and delivered once.
            super("showSelectedUserFilter", OneExecutionStateStrategy.class);
            this.filterName = filterName;
        }

        @Override
        public void apply(EditUserFilterView mvpView) {
            mvpView.showSelectedUserFilter(this.filterName);
        }
    }

    /**
     * beforeApply runs before any view is touched, so the strategy updates the queue even when no
     * view is attached; afterApply runs only when views actually received the call.
     */
    @Override
    public void enableSaveButton() {
        EnableSaveButtonCommand enableSaveButtonCommand = new EnableSaveButtonCommand();
        this.viewCommands.beforeApply(enableSaveButtonCommand);
        if (!hasNotView()) {
            for (EditUserFilterView view : this.views) {
                view.enableSaveButton();
            }
            this.viewCommands.afterApply(enableSaveButtonCommand);
        }
    }

    /**
     * If keyboard hiding is requested while detached, it still runs on the next attach and is then
     * removed.
     */
    @Override
    public void hideAllKeyboard() {
        HideAllKeyboardCommand hideAllKeyboardCommand = new HideAllKeyboardCommand();
        this.viewCommands.beforeApply(hideAllKeyboardCommand);
        if (!hasNotView()) {
            for (EditUserFilterView view : this.views) {
                view.hideAllKeyboard();
            }
            this.viewCommands.afterApply(hideAllKeyboardCommand);
        }
    }

    /**
     * Both lists go to every attached view in one call, and the command replaces any earlier
     * queued showFilterParams.
     */
    @Override
    public void showFilterParams(List<ProductFilter> filters, List<UnavailableFilter> unavailableFilters) {
        ShowFilterParamsCommand showFilterParamsCommand = new ShowFilterParamsCommand(filters, unavailableFilters);
        this.viewCommands.beforeApply(showFilterParamsCommand);
        if (!hasNotView()) {
            for (EditUserFilterView view : this.views) {
                view.showFilterParams(filters, unavailableFilters);
            }
            this.viewCommands.afterApply(showFilterParamsCommand);
        }
    }

    /**
     * One-execution commands are appended rather than merged, so several names sent while detached
     * each stay queued and are shown in call order on attach.
     */
    @Override
    public void showSelectedUserFilter(String filterName) {
        ShowSelectedUserFilterCommand showSelectedUserFilterCommand = new ShowSelectedUserFilterCommand(filterName);
        this.viewCommands.beforeApply(showSelectedUserFilterCommand);
        if (!hasNotView()) {
            for (EditUserFilterView view : this.views) {
                view.showSelectedUserFilter(filterName);
            }
            this.viewCommands.afterApply(showSelectedUserFilterCommand);
        }
    }

    /**
     * With no view attached the command is only queued; replay later passes the stored visibility
     * to showProgress.
     */
    @Override
    public void showProgress(boolean visible) {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(visible);
        this.viewCommands.beforeApply(showProgressCommand);
        if (!hasNotView()) {
            for (EditUserFilterView view : this.views) {
                view.showProgress(visible);
            }
            this.viewCommands.afterApply(showProgressCommand);
        }
    }

    /**
     * Each call adds its own one-shot entry, so two messages sent while detached are both shown on
     * attach, in call order.
     */
    @Override
    public void showError(String message) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);
        this.viewCommands.beforeApply(showMessageCommand);
        if (!hasNotView()) {
            for (EditUserFilterView view : this.views) {
                view.showError(message);
            }
            this.viewCommands.afterApply(showMessageCommand);
        }
    }

    /**
     * All three arguments are forwarded unchanged; because the command is one-shot, the dialog
     * opens once per call.
     */
    @Override
    public void showSaveUserFilterDialog(LsrUserProductFilter lsrUserProductFilter, Category category, ProductFilterResponse productFilterResponse) {
        ShowSaveUserFilterDialogCommand showSaveUserFilterDialogCommand = new ShowSaveUserFilterDialogCommand(lsrUserProductFilter, category, productFilterResponse);
        this.viewCommands.beforeApply(showSaveUserFilterDialogCommand);
        if (!hasNotView()) {
            for (EditUserFilterView view : this.views) {
                view.showSaveUserFilterDialog(lsrUserProductFilter, category, productFilterResponse);
            }
            this.viewCommands.afterApply(showSaveUserFilterDialogCommand);
        }
    }

    /**
     * Queuing this moves the disable entry to the end, after any queued enable, so it takes effect
     * last on replay.
     */
    @Override
    public void disableSaveButton() {
        DisableSaveButtonCommand disableSaveButtonCommand = new DisableSaveButtonCommand();
        this.viewCommands.beforeApply(disableSaveButtonCommand);
        if (!hasNotView()) {
            for (EditUserFilterView view : this.views) {
                view.disableSaveButton();
            }
            this.viewCommands.afterApply(disableSaveButtonCommand);
        }
    }

    /**
     * A later showFilterValues replaces any queued one, so only the newest list is replayed.
     */
    @Override
    public void showFilterValues(List<ProductFilter> filters) {
        ShowFilterValuesCommand showFilterValuesCommand = new ShowFilterValuesCommand(filters);
        this.viewCommands.beforeApply(showFilterValuesCommand);
        if (!hasNotView()) {
            for (EditUserFilterView view : this.views) {
                view.showFilterValues(filters);
            }
            this.viewCommands.afterApply(showFilterValuesCommand);
        }
    }

    /**
     * The response reaches every attached view; if none is attached, it waits in the queue for the
     * next attach.
     */
    @Override
    public void setResult(UserFilterResponse userFilterResponse) {
        SetResultCommand setResultCommand = new SetResultCommand(userFilterResponse);
        this.viewCommands.beforeApply(setResultCommand);
        if (!hasNotView()) {
            for (EditUserFilterView view : this.views) {
                view.setResult(userFilterResponse);
            }
            this.viewCommands.afterApply(setResultCommand);
        }
    }
}
