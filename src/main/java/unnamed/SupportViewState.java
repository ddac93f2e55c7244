/*
 * A Moxy view state for SupportView. Each interface call wraps its arguments in a ViewCommand,
 * records it with viewCommands.beforeApply, forwards the call to every attached view, and then
 * calls afterApply. When no view is attached, forwarding and afterApply are skipped, and the
 * recorded command waits for a view under its strategy. Only showProgress uses
 * AddToEndSingleStrategy. Every other call uses OneExecutionStateStrategy, so it is delivered once
 * and then dropped.
 */
package unnamed;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.quasalor.market.entity.common.Contact;

public class SupportViewState extends MvpViewState<SupportView> implements SupportView {
    @Override
    public void showMessage(final String msg) {
        final ShowMessageCommand showMessageCommand = new ShowMessageCommand(msg);
        // The message is recorded before the view check, so one sent while the screen is detached
        // is still shown once a view attaches.
        viewCommands.beforeApply(showMessageCommand);
        if (hasNotView()) {
            return;
        }
        for (final SupportView supportView : views) {
            supportView.showMessage(msg);
        }
        // Under OneExecutionStateStrategy, afterApply drops the delivered command, so the message
        // does not reappear when the view is recreated.
        viewCommands.afterApply(showMessageCommand);
    }
    
    @Override
    public void showProgress(final boolean progress) {
        final ShowProgressCommand showProgressCommand = new ShowProgressCommand(progress);
        // Under AddToEndSingleStrategy only the newest progress command is kept, so after true
        // then false a reattaching view sees only false.
        viewCommands.beforeApply(showProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (final SupportView supportView : views) {
            supportView.showProgress(progress);
        }
        viewCommands.afterApply(showProgressCommand);
    }
    
    @Override
    public void showContacts(final List<Contact> contacts) {
        final ShowContactsCommand showContactsCommand = new ShowContactsCommand(contacts);
        // Contacts use one-time delivery, so once the list is shown, a view that attaches later
        // gets nothing from this state and needs a new showContacts call.
        viewCommands.beforeApply(showContactsCommand);
        if (hasNotView()) {
            return;
        }
        for (final SupportView supportView : views) {
            supportView.showContacts(contacts);
        }
        viewCommands.afterApply(showContactsCommand);
    }
    
    @Override
    public void onQuestionSended() {
        // The command carries no arguments. Recording it still matters because it waits in the
        // queue until a view is attached.
        final OnQuestionSendedCommand onQuestionSendedCommand = new OnQuestionSendedCommand();
        viewCommands.beforeApply(onQuestionSendedCommand);
        if (hasNotView()) {
            return;
        }
        for (final SupportView supportView : views) {
            supportView.onQuestionSended();
        }
        // Reached only after at least one view has received the call.
        viewCommands.afterApply(onQuestionSendedCommand);
    }
    
    @Override
    public void showAccountEmail(final String email) {
        final ShowAccountEmailCommand showAccountEmailCommand = new ShowAccountEmailCommand(email);
        viewCommands.beforeApply(showAccountEmailCommand);
        if (hasNotView()) {
            return;
        }
        for (final SupportView supportView : views) {
            supportView.showAccountEmail(email);
        }
        viewCommands.afterApply(showAccountEmailCommand);
    }
    
    public class ShowMessageCommand extends ViewCommand<SupportView> {
        public final String msg;
        
        public ShowMessageCommand(final String msg) {
            // The tag names the SupportView method, and OneExecutionStateStrategy decides when the
            // command is dropped.
            super("showMessage", OneExecutionStateStrategy.class);
            this.msg = msg;
        }
        
        @Override
        public void apply(final SupportView supportView) {
            supportView.showMessage(msg);
        }
    }
    
    public class ShowProgressCommand extends ViewCommand<SupportView> {
        public final boolean progress;
        
        public ShowProgressCommand(final boolean b) {
            // This is the only command in this state with AddToEndSingleStrategy, so progress is
            // the only value restored on every reattach.
            super("showProgress", AddToEndSingleStrategy.class);
            progress = b;
        }
        
        @Override
        public void apply(final SupportView supportView) {
            supportView.showProgress(progress);
        }
    }
    
    public class ShowContactsCommand extends ViewCommand<SupportView> {
        public final List<Contact> contacts;
        
        public ShowContactsCommand(final List<Contact> contacts) {
            // The list is stored by reference, so changes made to it before delivery are what the
            // view receives.
            super("showContacts", OneExecutionStateStrategy.class);
            this.contacts = contacts;
        }
        
        @Override
        public void apply(final SupportView supportView) {
            supportView.showContacts(contacts);
        }
    }
    
    public class OnQuestionSendedCommand extends ViewCommand<SupportView> {
        public OnQuestionSendedCommand() {
            // With no fields, apply simply repeats the notification on the view it is given.
            super("onQuestionSended", OneExecutionStateStrategy.class);
        }
        
        @Override
        public void apply(final SupportView supportView) {
            supportView.onQuestionSended();
        }
    }
    
    public class ShowAccountEmailCommand extends ViewCommand<SupportView> {
        public final String email;
        
        public ShowAccountEmailCommand(final String email) {
            // The email is delivered once, like the message and the contacts.
            super("showAccountEmail", OneExecutionStateStrategy.class);
            this.email = email;
        }
        
        @Override
        public void apply(final SupportView supportView) {
            supportView.showAccountEmail(email);
        }
    }
}
