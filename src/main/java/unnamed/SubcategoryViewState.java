/*
 * Moxy view state behind SubcategoryView. Each of the four calls wraps its argument in a command,
 * passes it through the command queue's strategy and forwards it to every attached view. The queue
 * is what Moxy replays to a view that attaches, so it decides what a recreated screen shows.
 */
package unnamed;

import androidx.annotation.NonNull;
import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.quasalor.market.entity.catalog.Category;

/** Replays the subcategory list to views that attach later. */
public class SubcategoryViewState extends MvpViewState<SubcategoryView> implements SubcategoryView {
    @Override
    public void showProgress(boolean inProgress) {
        ShowProgressCommand command = new ShowProgressCommand(inProgress);
        // AddToEndSingleStrategy replaces any earlier progress command, so only the last state is
        // replayed (for example, false after true).
        viewCommands.beforeApply(command);
        // If no view is attached, the command stays queued and the view receives it on attach.
        if (hasNotView()) {
            return;
        }
        for (SubcategoryView view : views) {
            view.showProgress(inProgress);
        }
        viewCommands.afterApply(command);
    }

    public class ShowProgressCommand extends ViewCommand<SubcategoryView> {
        public final boolean inProgress;

        ShowProgressCommand(boolean inProgress) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.inProgress = inProgress;
        }

        @Override
        public void apply(@NonNull SubcategoryView mvpView) {
            mvpView.showProgress(inProgress);
        }
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        // OneExecutionStateStrategy adds the message here and drops it in afterApply, so an
        // attached view gets it once and does not see it again when it re-attaches.
        viewCommands.beforeApply(command);
        // Returning before afterApply keeps the message in the queue. A message sent with no view
        // attached is therefore shown on the next attach and then removed.
        if (hasNotView()) {
            return;
        }
        for (SubcategoryView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<SubcategoryView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(@NonNull SubcategoryView mvpView) {
            mvpView.showMessage(message);
        }
    }

    @Override
    public void showCategories(List<Category> categories) {
        ShowCategoriesCommand command = new ShowCategoriesCommand(categories);
        // The list and the single category are separate commands, and each replaces only its own
        // earlier value, so a replay restores both.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SubcategoryView view : views) {
            view.showCategories(categories);
        }
        viewCommands.afterApply(command);
    }

    public class ShowCategoriesCommand extends ViewCommand<SubcategoryView> {
        public final List<Category> categories;

        ShowCategoriesCommand(List<Category> categories) {
            super("showCategories", AddToEndSingleStrategy.class);
            // The list is stored by reference and not copied, so a replay shows whatever the
            // caller's list holds at that time.
            this.categories = categories;
        }

        @Override
        public void apply(@NonNull SubcategoryView mvpView) {
            mvpView.showCategories(categories);
        }
    }

    @Override
    public void showCategory(Category category) {
        ShowCategoryCommand command = new ShowCategoryCommand(category);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SubcategoryView view : views) {
            view.showCategory(category);
        }
        viewCommands.afterApply(command);
    }

    public class ShowCategoryCommand extends ViewCommand<SubcategoryView> {
        public final Category category;

        ShowCategoryCommand(Category category) {
            super("showCategory", AddToEndSingleStrategy.class);
            this.category = category;
        }

        @Override
        public void apply(@NonNull SubcategoryView mvpView) {
            mvpView.showCategory(category);
        }
    }
}
