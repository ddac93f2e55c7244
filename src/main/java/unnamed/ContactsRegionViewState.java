/*
 * Turns each ContactRegionView2 call into a command, records it in viewCommands, then passes it to
 * every attached view. The region list uses AddToEndSingleStrategy, so a newer list replaces the
 * recorded one and a view attaching later receives only the latest. Errors use
 * OneExecutionStateStrategy, so each message is shown once rather than on every reattach.
 */
package unnamed;

import java.util.List;

import androidx.annotation.NonNull;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.quasalor.market.entity.common.ContactRegion;

/**
 * Records commands so views attached later get the latest region list.
 */
public class ContactsRegionViewState extends MvpViewState<ContactRegionView2> implements ContactRegionView2 {
    @Override
    public void showRegions(List<ContactRegion> list) {
        ShowRegionsCommand showRegionsCommand = new ShowRegionsCommand(list);
        // Recorded before the no-view check, so regions loaded while the screen is detached are
        // still delivered when a view attaches.
        viewCommands.beforeApply(showRegionsCommand);
        if (hasNotView()) {
            return;
        }
        for (ContactRegionView2 view : views) {
            view.showRegions(list);
        }
        viewCommands.afterApply(showRegionsCommand);
    }

    @Override
    public void showError(String message) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
        viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (ContactRegionView2 view : views) {
            view.showError(message);
        }
        // For this one-execution command, afterApply drops it from the record once it has been
        // shown. When no view was attached, the early return above leaves it queued, so the next
        // view to attach shows the error once.
        viewCommands.afterApply(showErrorCommand);
    }

    public class ShowRegionsCommand extends ViewCommand<ContactRegionView2> {
        public final List<ContactRegion> list;

        public ShowRegionsCommand(List<ContactRegion> list) {
            super("showRegions", AddToEndSingleStrategy.class);
            this.list = list;
        }

        @Override
        public void apply(@NonNull ContactRegionView2 mvpView) {
            mvpView.showRegions(list);
        }
    }

    public class ShowErrorCommand extends ViewCommand<ContactRegionView2> {
        public final String message;

        public ShowErrorCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(@NonNull ContactRegionView2 mvpView) {
            mvpView.showError(message);
        }
    }
}
