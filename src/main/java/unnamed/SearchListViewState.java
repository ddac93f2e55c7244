/*
 * Moxy view state for the search list: each method wraps its arguments in a command, passes it to
 * viewCommands, and calls every attached view. A paginator render and a product count each keep
 * only their latest command in the queue, so a view that attaches later gets the current page
 * state and count. Messages are dropped from the queue once a view has run them.
 */
package unnamed;

import androidx.annotation.NonNull;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.quasalor.market.presentation._global.Paginator;

/** Replays the search results. */
public class SearchListViewState extends MvpViewState<SearchListView> implements SearchListView {
    @Override
    public void renderPaginator(Paginator.State state) {
        RenderPaginatorCommand command = new RenderPaginatorCommand(state);
        // The command is queued before the view check, so a render while detached is not lost; it
        // replaces the previously queued render.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SearchListView view : views) {
            view.renderPaginator(state);
        }
        viewCommands.afterApply(command);
    }

    public class RenderPaginatorCommand extends ViewCommand<SearchListView> {
        public final Paginator.State state;

        RenderPaginatorCommand(Paginator.State state) {
            super("renderPaginator", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(@NonNull SearchListView mvpView) {
            mvpView.renderPaginator(state);
        }
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SearchListView view : views) {
            view.showMessage(message);
        }
        // Reached only with a view attached, and this call is what removes the message. With no
        // view attached, the message waits and runs on the next attach.
        viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<SearchListView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(@NonNull SearchListView mvpView) {
            mvpView.showMessage(message);
        }
    }

    @Override
    public void showProductsCount(int count) {
        // Example of replacement: counts 10 then 25 while detached leave one command, so an
        // attaching view shows 25.
        ShowProductsCountCommand command = new ShowProductsCountCommand(count);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SearchListView view : views) {
            view.showProductsCount(count);
        }
        viewCommands.afterApply(command);
    }

    public class ShowProductsCountCommand extends ViewCommand<SearchListView> {
        public final int count;

        ShowProductsCountCommand(int count) {
            super("showProductsCount", AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(@NonNull SearchListView mvpView) {
            mvpView.showProductsCount(count);
        }
    }
}
