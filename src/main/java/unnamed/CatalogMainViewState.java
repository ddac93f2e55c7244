/*
 * Records and forwards catalog screen commands for Moxy. Each public method wraps its arguments in
 * a ViewCommand and hands it to the command queue through beforeApply, so the strategy can store
 * it. It then calls every attached view and reports delivery through afterApply. When no view is
 * attached, the method returns after beforeApply, and the queued command is applied later
 * according to its strategy. Three commands use AddToEndSingleStrategy and are replayed. The
 * message command uses OneExecutionStateStrategy.
 */
package unnamed;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.quasalor.market.entity.catalog.Category;

public class CatalogMainViewState extends MvpViewState<CatalogMainView> implements CatalogMainView {
    @Override
    public void showCategoryList(List<Category> list) {
        ShowCategoryListCommand showCategoryListCommand = new ShowCategoryListCommand(list);
        // Must run before the hasNotView check, so the command is queued even when no view is
        // attached to receive it now.
        viewCommands.beforeApply(showCategoryListCommand);
        if (super.hasNotView()) {
            return;
        }
        for (CatalogMainView view : views) {
            view.showCategoryList(list);
        }
        // Skipped on the early return, so a command that no view has received is not reported as
        // delivered.
        viewCommands.afterApply(showCategoryListCommand);
    }

    @Override
    public void showLoadCategoryProgress(boolean progress) {
        ShowLoadCategoryProgressCommand showLoadCategoryProgressCommand = new ShowLoadCategoryProgressCommand(progress);
        viewCommands.beforeApply(showLoadCategoryProgressCommand);
        if (super.hasNotView()) {
            return;
        }
        for (CatalogMainView view : views) {
            view.showLoadCategoryProgress(progress);
        }
        viewCommands.afterApply(showLoadCategoryProgressCommand);
    }

    @Override
    public void showLoadCategoryError(String errorMessage) {
        ShowLoadCategoryErrorCommand showLoadCategoryErrorCommand = new ShowLoadCategoryErrorCommand(errorMessage);
        viewCommands.beforeApply(showLoadCategoryErrorCommand);
        if (super.hasNotView()) {
            return;
        }
        for (CatalogMainView view : views) {
            view.showLoadCategoryError(errorMessage);
        }
        viewCommands.afterApply(showLoadCategoryErrorCommand);
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);
        viewCommands.beforeApply(showMessageCommand);
        if (super.hasNotView()) {
            return;
        }
        for (CatalogMainView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(showMessageCommand);
    }

    public class ShowCategoryListCommand extends ViewCommand<CatalogMainView> {
        public final List<Category> categories;

        public ShowCategoryListCommand(List<Category> list) {
            // The tag string identifies commands of one kind, so AddToEndSingleStrategy replaces
            // an older list command instead of stacking another one.
            super("showCategoryList", AddToEndSingleStrategy.class);
            this.categories = list;
        }

        @Override
        public void apply(CatalogMainView catalogMainView) {
            catalogMainView.showCategoryList(this.categories);
        }
    }

    public class ShowLoadCategoryProgressCommand extends ViewCommand<CatalogMainView> {
        public final boolean progress;

        public ShowLoadCategoryProgressCommand(boolean progress) {
            super("showLoadCategoryProgress", AddToEndSingleStrategy.class);
            this.progress = progress;
        }

        @Override
        public void apply(CatalogMainView catalogMainView) {
            catalogMainView.showLoadCategoryProgress(this.progress);
        }
    }

    public class ShowLoadCategoryErrorCommand extends ViewCommand<CatalogMainView> {
        public final String errorMessage;

        public ShowLoadCategoryErrorCommand(String errorMessage) {
            // Unlike showMessage, the error is kept with AddToEndSingleStrategy, so a view that
            // re-attaches shows the last load error again.
            super("showLoadCategoryError", AddToEndSingleStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(CatalogMainView catalogMainView) {
            catalogMainView.showLoadCategoryError(this.errorMessage);
        }
    }

    public class ShowMessageCommand extends ViewCommand<CatalogMainView> {
        public final String message;

        public ShowMessageCommand(String message) {
            // OneExecutionStateStrategy drops the command once it has been applied, so a message
            // is not shown again when the view re-attaches.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CatalogMainView catalogMainView) {
            catalogMainView.showMessage(this.message);
        }
    }
}
