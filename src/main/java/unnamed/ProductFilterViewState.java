/*
 * Records each ProductFilterView call as a Moxy ViewCommand and forwards it to every attached
 * view, so a view that attaches later can be brought up to date. Each public method builds its
 * command, hands it to viewCommands.beforeApply so the strategy updates the stored queue, returns
 * early when no view is attached, and otherwise calls the same method on each view in views and
 * then afterApply. AddToEndSingleStrategy commands keep only the latest call per tag in the queue;
 * OneExecutionStateStrategy commands are removed once they have been delivered to a view.
 */
package unnamed;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.quasalor.market.entity.ProductFilterResponse;
import ru.quasalor.market.entity.catalog.Category;
import ru.quasalor.market.entity.catalog.ProductFilter;
import ru.quasalor.market.entity.catalog.UnavailableFilter;

public class ProductFilterViewState extends MvpViewState<ProductFilterView> implements ProductFilterView {

    /**
     * Each inner command class captures the arguments of one call; the tag passed to super names
     * the view method, and apply repeats that call on a view when the queue is replayed.
     */
    public class ShowProgressCommand extends ViewCommand<ProductFilterView> {

        public final boolean inProgress;

        public ShowProgressCommand(boolean inProgress) {
            // Under AddToEndSingleStrategy a new showProgress(false) replaces a queued
            // showProgress(true), so a view attached later sees only the last progress state.
            super("showProgress", AddToEndSingleStrategy.class);
            this.inProgress = inProgress;
        }

        @Override
        public void apply(ProductFilterView mvpView) {
            mvpView.showProgress(inProgress);
        }
    }

    @Override
    public void showProgress(boolean inProgress) {

        ShowProgressCommand command = new ShowProgressCommand(inProgress);
        // beforeApply runs before the early return, so the command is queued even when no view is
        // attached, and a view that attaches later gets it from the queue.
        viewCommands.beforeApply(command);

        // With no view attached, afterApply is skipped, so a one-shot command stays queued until
        // some view receives it.
        if (hasNotView()) {
            return;
        }

        // Attached views are called directly rather than through command.apply; both paths make
        // the same call with the same arguments.
        for (ProductFilterView view : views) {
            view.showProgress(inProgress);
        }

        // afterApply runs only after every attached view has had the call; for a one-shot command
        // this removes it, so it is not replayed on reattach.
        viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<ProductFilterView> {

        public final String message;

        public ShowMessageCommand(String message) {
            // One-shot: a message is shown once and is not repeated to a recreated view, provided
            // a view was attached when it was sent.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ProductFilterView mvpView) {
            mvpView.showMessage(message);
        }
    }

    @Override
    public void showMessage(String message) {

        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProductFilterView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(command);
    }

    public class ShowSelectedUserFilterCommand extends ViewCommand<ProductFilterView> {

        public final String filterName;

        public ShowSelectedUserFilterCommand(String filterName) {
            // showSelectedUserFilter and hideSelectedUserFilter are both one-shot with different
            // tags, so a queued show is not cancelled by a later hide; both are delivered in
            // order.
            super("showSelectedUserFilter", OneExecutionStateStrategy.class);
            this.filterName = filterName;
        }

        @Override
        public void apply(ProductFilterView mvpView) {
            mvpView.showSelectedUserFilter(filterName);
        }
    }

    @Override
    public void showSelectedUserFilter(String filterName) {

        ShowSelectedUserFilterCommand command = new ShowSelectedUserFilterCommand(filterName);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProductFilterView view : views) {
            view.showSelectedUserFilter(filterName);
        }

        viewCommands.afterApply(command);
    }

    public class HideSelectedUserFilterCommand extends ViewCommand<ProductFilterView> {

        public HideSelectedUserFilterCommand() {
            super("hideSelectedUserFilter", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductFilterView mvpView) {
            mvpView.hideSelectedUserFilter();
        }
    }

    @Override
    public void hideSelectedUserFilter() {

        HideSelectedUserFilterCommand command = new HideSelectedUserFilterCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProductFilterView view : views) {
            view.hideSelectedUserFilter();
        }

        viewCommands.afterApply(command);
    }

    public class ShowFilterParamsCommand extends ViewCommand<ProductFilterView> {

        /**
         * Both lists are stored by reference, so changes made to them after the call appear when
         * the command is replayed.
         */
        public final List<ProductFilter> filters;
        public final List<UnavailableFilter> unavailableFilters;

        public ShowFilterParamsCommand(List<ProductFilter> filters, List<UnavailableFilter> unavailableFilters) {
            // Only the last pair of lists passed to showFilterParams is kept for replay to a
            // reattached view.
            super("showFilterParams", AddToEndSingleStrategy.class);
            this.filters = filters;
            this.unavailableFilters = unavailableFilters;
        }

        @Override
        public void apply(ProductFilterView mvpView) {
            mvpView.showFilterParams(filters, unavailableFilters);
        }
    }

    @Override
    public void showFilterParams(List<ProductFilter> filters, List<UnavailableFilter> unavailableFilters) {

        ShowFilterParamsCommand command = new ShowFilterParamsCommand(filters, unavailableFilters);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProductFilterView view : views) {
            view.showFilterParams(filters, unavailableFilters);
        }

        viewCommands.afterApply(command);
    }

    public class ShowFilterValuesCommand extends ViewCommand<ProductFilterView> {

        public final List<ProductFilter> filters;

        public ShowFilterValuesCommand(List<ProductFilter> filters) {
            // This tag differs from showFilterParams, so the values command does not replace the
            // params command; both are replayed in the order of their latest calls.
            super("showFilterValues", AddToEndSingleStrategy.class);
            this.filters = filters;
        }

        @Override
        public void apply(ProductFilterView mvpView) {
            mvpView.showFilterValues(filters);
        }
    }

    @Override
    public void showFilterValues(List<ProductFilter> filters) {

        ShowFilterValuesCommand command = new ShowFilterValuesCommand(filters);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProductFilterView view : views) {
            view.showFilterValues(filters);
        }

        viewCommands.afterApply(command);
    }

    public class SetResultCommand extends ViewCommand<ProductFilterView> {

        public final ProductFilterResponse response;

        public SetResultCommand(ProductFilterResponse response) {
            // setResult is one-shot, so a response delivered while a view was attached is not
            // replayed to a view that attaches later.
            super("setResult", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ProductFilterView mvpView) {
            mvpView.setResult(response);
        }
    }

    @Override
    public void setResult(ProductFilterResponse filterResponse) {

        SetResultCommand command = new SetResultCommand(filterResponse);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProductFilterView view : views) {
            view.setResult(filterResponse);
        }

        viewCommands.afterApply(command);
    }

    public class ShowUserFilterViewCommand extends ViewCommand<ProductFilterView> {

        public final boolean visible;

        public ShowUserFilterViewCommand(boolean visible) {
            // Visibility is one-shot, unlike progress, so a reattached view does not get the last
            // visibility again once it has been delivered.
            super("showUserFilterView", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ProductFilterView mvpView) {
            mvpView.showUserFilterView(visible);
        }
    }

    @Override
    public void showUserFilterView(boolean visible) {

        ShowUserFilterViewCommand command = new ShowUserFilterViewCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProductFilterView view : views) {
            view.showUserFilterView(visible);
        }

        viewCommands.afterApply(command);
    }

    public class ShowSaveUserFilterDialogCommand extends ViewCommand<ProductFilterView> {

        public final Category category;
        public final ProductFilterResponse filterResponse;

        public ShowSaveUserFilterDialogCommand(Category category, ProductFilterResponse filterResponse) {
            // The dialog command carries both the category and the response, so a view attaching
            // after an undelivered call still opens the dialog once with them.
            super("showSaveUserFilterDialog", OneExecutionStateStrategy.class);
            this.category = category;
            this.filterResponse = filterResponse;
        }

        @Override
        public void apply(ProductFilterView mvpView) {
            mvpView.showSaveUserFilterDialog(category, filterResponse);
        }
    }

    @Override
    public void showSaveUserFilterDialog(Category category, ProductFilterResponse filterResponse) {

        ShowSaveUserFilterDialogCommand command = new ShowSaveUserFilterDialogCommand(category, filterResponse);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProductFilterView view : views) {
            view.showSaveUserFilterDialog(category, filterResponse);
        }

        viewCommands.afterApply(command);
    }

    public class ShowSaveButtonCommand extends ViewCommand<ProductFilterView> {

        public ShowSaveButtonCommand() {
            // showSaveButton and showRemoveButton use separate tags under AddToEndSingle, so once
            // both have been called the queue holds both, and a reattached view gets them in the
            // order of their last calls.
            super("showSaveButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProductFilterView mvpView) {
            mvpView.showSaveButton();
        }
    }

    @Override
    public void showSaveButton() {

        ShowSaveButtonCommand command = new ShowSaveButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProductFilterView view : views) {
            view.showSaveButton();
        }

        viewCommands.afterApply(command);
    }

    public class ShowRemoveButtonCommand extends ViewCommand<ProductFilterView> {

        public ShowRemoveButtonCommand() {
            super("showRemoveButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProductFilterView mvpView) {
            mvpView.showRemoveButton();
        }
    }

    @Override
    public void showRemoveButton() {

        ShowRemoveButtonCommand command = new ShowRemoveButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProductFilterView view : views) {
            view.showRemoveButton();
        }

        viewCommands.afterApply(command);
    }
}
