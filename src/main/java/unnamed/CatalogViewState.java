/*
 * Moxy view state that stands in for CatalogView2 and records each call as a command, so that
 * views attaching later are replayed the right state. Each method queues its command through
 * viewCommands first, then forwards the call to every attached view, then lets the strategy finish
 * with the command. The three add-to-end-single commands keep only their latest value, while
 * messages are one-shot.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.quasalor.market.entity.catalog.Category;
import ru.quasalor.market.presentation._global.Paginator;

public class CatalogViewState extends MvpViewState<CatalogView2> implements CatalogView2{

    @Override
    public void showCategories(Category rootCategory) {
        ShowCategoryCommand command = new ShowCategoryCommand(rootCategory);
        // The command is queued before the no-view check, so a call made while nothing is attached
        // is still replayed once a view attaches.
        viewCommands.beforeApply(command);

        // With no attached view the method stops here; afterApply is skipped, so the command stays
        // queued.
        if (hasNotView()) return;

        for (CatalogView2 view : views) {
            view.showCategories(rootCategory);
        }

        // afterApply runs only after delivery to live views, letting the strategy drop commands
        // that must run just once.
        viewCommands.afterApply(command);
    }

    public class ShowCategoryCommand extends ViewCommand<CatalogView2> {

        public final Category category;

        public ShowCategoryCommand(Category data) {
            // Under the add-to-end-single strategy a new command of this kind replaces any earlier
            // queued one, so only the newest category tree is replayed.
            super("showCategory", AddToEndSingleStrategy.class);
            this.category = data;
        }

        @Override
        public void apply(CatalogView2 mvpView) {
            mvpView.showCategories(category);
        }
    }

    @Override
    public void showPagination(Paginator.State state) {
        RenderPaginatorStateCommand command = new RenderPaginatorStateCommand(state);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView2 view : this.views) {
            view.showPagination(state);
        }

        viewCommands.afterApply(command);
    }

    public class RenderPaginatorStateCommand extends ViewCommand<CatalogView2> {

        public final Paginator.State state;

        public RenderPaginatorStateCommand(Paginator.State data) {
            super("renderPaginatorState", AddToEndSingleStrategy.class);
            this.state = data;
        }

        @Override
        public void apply(CatalogView2 mvpView) {
            mvpView.showPagination(state);
        }
    }

    @Override
    public void showRefreshing(boolean selected) {
        // The refreshing flag travels in ShowSelectedFilterCommand, which replays the latest value
        // through showRefreshing.
        ShowSelectedFilterCommand command = new ShowSelectedFilterCommand(selected);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView2 view : this.views) {
            view.showRefreshing(selected);
        }

        viewCommands.afterApply(command);
    }

    public class ShowSelectedFilterCommand extends ViewCommand<CatalogView2> {

        public final boolean selected;

        public ShowSelectedFilterCommand(boolean selected) {
            // Add-to-end-single: re-attached views see only the last refreshing value, for example
            // false after a true-then-false sequence.
            super("showSelectedFilter", AddToEndSingleStrategy.class);
            this.selected = selected;
        }

        @Override
        public void apply(CatalogView2 mvpView) {
            mvpView.showRefreshing(selected);
        }
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CatalogView2 view : this.views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<CatalogView2> {

        public final String message;

        public ShowMessageCommand(String data) {
            // One-execution: a message queued while no view is attached is shown once on the next
            // attach, then removed and never replayed again.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = data;
        }

        @Override
        public void apply(CatalogView2 mvpView) {
            mvpView.showMessage(message);
        }
    }
}
