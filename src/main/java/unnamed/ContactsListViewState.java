/*
 * Moxy view state for ContactRegionView: showContactRegion records its command, then forwards it
 * to every attached view. With none attached it returns after recording, and the region reaches
 * the next view that attaches.
 */
package unnamed;

import androidx.annotation.NonNull;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import ru.quasalor.market.entity.common.ContactRegion;

/**
 * Records commands so views attached later get the latest contact region.
 */
public class ContactsListViewState extends MvpViewState<ContactRegionView> implements ContactRegionView {
    @Override
    public void showContactRegion(ContactRegion contactRegion) {
        ShowContactRegionCommand showContactRegionCommand = new ShowContactRegionCommand(contactRegion);
        viewCommands.beforeApply(showContactRegionCommand);
        if (hasNotView()) {
            return;
        }
        for (ContactRegionView view : views) {
            view.showContactRegion(contactRegion);
        }
        viewCommands.afterApply(showContactRegionCommand);
    }

    public class ShowContactRegionCommand extends ViewCommand<ContactRegionView> {
        public final ContactRegion contactRegion;

        public ShowContactRegionCommand(ContactRegion contactRegion) {
            // AddToEndSingleStrategy drops any earlier region command when a new one is recorded,
            // so a view attaching after two updates receives only the second.
            super("showContactRegion", AddToEndSingleStrategy.class);
            this.contactRegion = contactRegion;
        }

        @Override
        public void apply(@NonNull ContactRegionView mvpView) {
            mvpView.showContactRegion(contactRegion);
        }
    }
}
