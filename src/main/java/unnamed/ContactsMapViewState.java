/*
 * Wraps each showContacts call in a ShowContactsCommand, records it in viewCommands and then hands
 * the list to every attached ContactsMapView. The command uses AddToEndSingleStrategy, so
 * recording a new one drops the earlier showContacts entry. A view that attaches later therefore
 * replays only the newest list.
 */
package unnamed;

import java.util.List;

import androidx.annotation.NonNull;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import ru.quasalor.market.entity.common.Contact;

/**
 * Records commands so views attached later get the latest state.
 */
public class ContactsMapViewState extends MvpViewState<ContactsMapView> implements ContactsMapView {
    @Override
    public void showContacts(List<Contact> contacts) {
        ShowContactsCommand showContactsCommand = new ShowContactsCommand(contacts);
        // Recording happens before the no-view check, so a list sent while no view is attached
        // still reaches the next view that attaches.
        viewCommands.beforeApply(showContactsCommand);
        if (hasNotView()) {
            return;
        }
        for (ContactsMapView view : views) {
            view.showContacts(contacts);
        }
        viewCommands.afterApply(showContactsCommand);
    }

    public class ShowContactsCommand extends ViewCommand<ContactsMapView> {
        public final List<Contact> contacts;

        public ShowContactsCommand(List<Contact> contacts) {
            super("showContacts", AddToEndSingleStrategy.class);
            this.contacts = contacts;
        }

        @Override
        public void apply(@NonNull ContactsMapView mvpView) {
            mvpView.showContacts(contacts);
        }
    }
}
