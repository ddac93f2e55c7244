/*
 * Moxy view state for the product list: each method wraps its arguments in its own command class,
 * queues it, and, when views are attached, calls them and lets the strategy settle the queue.
 * Category, paging state and filter flag keep their latest call for views attached later, while
 * messages are delivered once.
 */
package unnamed;

import androidx.annotation.NonNull;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.quasalor.market.entity.catalog.Category;
import ru.quasalor.market.presentation._global.Paginator;

/** Replays the product list state to views that attach later. */
public class ProductListViewState extends MvpViewState<ProductListView> implements ProductListView {
    @Override
    public void showCategory(Category category) {
        ShowCategoryCommand command = new ShowCategoryCommand(category);
        // Queued before the view check, so a category set before any view attaches is shown on
        // attach.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductListView view : views) {
            view.showCategory(category);
        }
        // Skipped when no view was called; the single strategy keeps this latest category queued.
        viewCommands.afterApply(command);
    }

    public class ShowCategoryCommand extends ViewCommand<ProductListView> {
        public final Category category;

        ShowCategoryCommand(Category category) {
            // Having its own class means a new category replaces only the previous
            // ShowCategoryCommand.
            super("showCategory", AddToEndSingleStrategy.class);
            this.category = category;
        }

        @Override
        public void apply(@NonNull ProductListView mvpView) {
            mvpView.showCategory(category);
        }
    }

    @Override
    public void renderState(Paginator.State state) {
        RenderStateCommand command = new RenderStateCommand(state);
        // Same order as showCategory: recording comes first, so the paging state reaches views
        // attached later.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductListView view : views) {
            view.renderState(state);
        }
        viewCommands.afterApply(command);
    }

    public class RenderStateCommand extends ViewCommand<ProductListView> {
        public final Paginator.State state;

        RenderStateCommand(Paginator.State state) {
            // Only the latest paging state is kept, so a reattached view renders one state, not
            // the history.
            super("renderState", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(@NonNull ProductListView mvpView) {
            mvpView.renderState(state);
        }
    }

    @Override
    public void setFilterPresented(boolean presented) {
        SetFilterPresentedCommand command = new SetFilterPresentedCommand(presented);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductListView view : views) {
            view.setFilterPresented(presented);
        }
        viewCommands.afterApply(command);
    }

    public class SetFilterPresentedCommand extends ViewCommand<ProductListView> {
        public final boolean presented;

        SetFilterPresentedCommand(boolean presented) {
            // Keeps the last flag; for example, true then false replays as false alone.
            super("setFilterPresented", AddToEndSingleStrategy.class);
            this.presented = presented;
        }

        @Override
        public void apply(@NonNull ProductListView mvpView) {
            mvpView.setFilterPresented(presented);
        }
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        // With no view attached, the message stays queued and is shown once on attach.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductListView view : views) {
            view.showMessage(message);
        }
        // The one-execution strategy drops the command here, after the views have received it.
        viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<ProductListView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(@NonNull ProductListView mvpView) {
            mvpView.showMessage(message);
        }
    }
}
