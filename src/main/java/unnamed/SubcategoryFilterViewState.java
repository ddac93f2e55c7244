/*
 * Moxy view state behind SubcategoryFilterView. Each call becomes a command, the command queue
 * applies its strategy, and the call then reaches every attached view. The queue is what Moxy
 * replays to views that attach later.
 */
package unnamed;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import ru.quasalor.market.entity.catalog.Category;

public class SubcategoryFilterViewState extends MvpViewState<SubcategoryFilterView> implements SubcategoryFilterView {
    @Override
    public void showProductsCount(int count) {
        ShowProductsCountCommand command = new ShowProductsCountCommand(count);
        // AddToEndSingleStrategy keeps only the newest count. For example, showProductsCount(3)
        // followed by showProductsCount(7) leaves a single command, holding 7, for a later view.
        viewCommands.beforeApply(command);
        // With no view attached, the queued command is the only effect; the view receives it when
        // it attaches.
        if (hasNotView()) {
            return;
        }
        for (SubcategoryFilterView view : views) {
            view.showProductsCount(count);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showCategories(List<Category> categories) {
        ShowCategoriesCommand command = new ShowCategoriesCommand(categories);
        // The command stores a reference to the list without copying it, so later changes to the
        // caller's list also reach a view that gets the command replayed.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SubcategoryFilterView view : views) {
            view.showCategories(categories);
        }
        viewCommands.afterApply(command);
    }

    public class ShowProductsCountCommand extends ViewCommand<SubcategoryFilterView> {
        public final int count;

        ShowProductsCountCommand(int count) {
            super("showProductsCount", AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(SubcategoryFilterView mvpView) {
            mvpView.showProductsCount(count);
        }
    }

    public class ShowCategoriesCommand extends ViewCommand<SubcategoryFilterView> {
        public final List<Category> categories;

        ShowCategoriesCommand(List<Category> categories) {
            super("showCategories", AddToEndSingleStrategy.class);
            this.categories = categories;
        }

        @Override
        public void apply(SubcategoryFilterView mvpView) {
            mvpView.showCategories(categories);
        }
    }
}
