/*
 * Turns each ProductFiltersView call into a Moxy command that its strategy records before it is
 * delivered to every attached view, so the call reaches views that attach later. showFiltersList
 * uses AddToEndSingleStrategy and setResult uses OneExecutionStateStrategy.
 */
package unnamed;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.quasalor.market.entity.LsrUserProductFilter;

public class ProductFiltersViewState extends MvpViewState<ProductFiltersView> implements ProductFiltersView {

    public class ShowFiltersListCommand extends ViewCommand<ProductFiltersView> {
        public final List<LsrUserProductFilter> filters;

        public ShowFiltersListCommand(List<LsrUserProductFilter> filters) {
            // The tag "showFiltersList" with AddToEndSingleStrategy keeps only the newest filter
            // list for replay.
            super("showFiltersList", AddToEndSingleStrategy.class);
            this.filters = filters;
        }

        @Override
        public void apply(ProductFiltersView mvpView) {
            mvpView.showFiltersList(filters);
        }
    }

    @Override
    public void showFiltersList(List<LsrUserProductFilter> filters) {
        ShowFiltersListCommand command = new ShowFiltersListCommand(filters);
        // beforeApply runs even when no view is attached, so the command is stored and can be
        // replayed when a view attaches.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductFiltersView view : views) {
            view.showFiltersList(filters);
        }
        // This is reached only when views exist and each one has already been called directly.
        viewCommands.afterApply(command);
    }

    public class SetResultCommand extends ViewCommand<ProductFiltersView> {
        public final LsrUserProductFilter filter;

        public SetResultCommand(LsrUserProductFilter filter) {
            // With OneExecutionStateStrategy the result is treated as a one-time event rather than
            // lasting state.
            super("setResult", OneExecutionStateStrategy.class);
            this.filter = filter;
        }

        @Override
        public void apply(ProductFiltersView mvpView) {
            mvpView.setResult(filter);
        }
    }

    @Override
    public void setResult(LsrUserProductFilter filter) {
        SetResultCommand command = new SetResultCommand(filter);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductFiltersView view : views) {
            view.setResult(filter);
        }
        viewCommands.afterApply(command);
    }
}
