/*
 * Stands between the profile presenter and its views. Each method wraps its arguments in a
 * command, lets the command queue apply the strategy, sends the call to every attached view, then
 * tells the queue the call ran. Moxy replays the kept commands to a view when it attaches, so the
 * screen rebuilds its fields and loading states without the presenter repeating them. Every method
 * follows the same order, and the queue must see the command before the early return so that the
 * command is kept even when no view is attached.
 */
package unnamed;

import androidx.annotation.NonNull;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.quasalor.market.entity.account.Account;
import ru.quasalor.market.entity.account.Contract;

/**
 * Records commands so views attached later get the latest state.
 */
public class ProfileMainViewState extends MvpViewState<ProfileMainView> implements ProfileMainView {
    @Override
    public void setRussiaMode(boolean isRussia) {
        // Building the command first lets the queue hold the argument even when no view can take
        // it now.
        SetRussiaModeCommand setRussiaModeCommand = new SetRussiaModeCommand(isRussia);
        // Under AddToEndSingleStrategy this drops any earlier command of the same class and
        // appends this one.
        viewCommands.beforeApply(setRussiaModeCommand);
        // With no view attached the method stops here, and the command stays queued until a view
        // attaches.
        if (hasNotView()) {
            return;
        }
        // Several views can be attached at once, and each one gets the call.
        for (ProfileMainView view : views) {
            view.setRussiaMode(isRussia);
        }
        // afterApply runs only after the views got the call, and this is where a one-execution
        // strategy removes the command.
        viewCommands.afterApply(setRussiaModeCommand);
    }

    @Override
    public void showFirstName(String firstName) {
        // Calling showFirstName twice while detached leaves only the second name queued, so a view
        // attaching later shows the latest text.
        ShowFirstNameCommand showFirstNameCommand = new ShowFirstNameCommand(firstName);
        viewCommands.beforeApply(showFirstNameCommand);
        if (hasNotView()) {
            return;
        }
        for (ProfileMainView view : views) {
            view.showFirstName(firstName);
        }
        viewCommands.afterApply(showFirstNameCommand);
    }

    @Override
    public void showLastName(String lastName) {
        ShowLastNameCommand showLastNameCommand = new ShowLastNameCommand(lastName);
        viewCommands.beforeApply(showLastNameCommand);
        if (hasNotView()) {
            return;
        }
        for (ProfileMainView view : views) {
            view.showLastName(lastName);
        }
        viewCommands.afterApply(showLastNameCommand);
    }

    @Override
    public void showPatronymic(String patronymic) {
        // Each name field has its own command class, so replacing the patronymic leaves the queued
        // first and last names in place.
        ShowPatronymicCommand showPatronymicCommand = new ShowPatronymicCommand(patronymic);
        viewCommands.beforeApply(showPatronymicCommand);
        if (hasNotView()) {
            return;
        }
        for (ProfileMainView view : views) {
            view.showPatronymic(patronymic);
        }
        viewCommands.afterApply(showPatronymicCommand);
    }

    @Override
    public void showAccount(Account account) {
        // The account object is held by reference until a newer showAccount call replaces it.
        ShowAccountCommand showAccountCommand = new ShowAccountCommand(account);
        viewCommands.beforeApply(showAccountCommand);
        if (hasNotView()) {
            return;
        }
        for (ProfileMainView view : views) {
            view.showAccount(account);
        }
        viewCommands.afterApply(showAccountCommand);
    }

    @Override
    public void showContract(Contract contract) {
        ShowContractCommand showContractCommand = new ShowContractCommand(contract);
        viewCommands.beforeApply(showContractCommand);
        if (hasNotView()) {
            return;
        }
        for (ProfileMainView view : views) {
            view.showContract(contract);
        }
        viewCommands.afterApply(showContractCommand);
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        // Only the last enabled flag survives. For example, true then false leaves the save button
        // disabled when a detached screen returns.
        SetSaveEnabledCommand setSaveEnabledCommand = new SetSaveEnabledCommand(enabled);
        viewCommands.beforeApply(setSaveEnabledCommand);
        if (hasNotView()) {
            return;
        }
        for (ProfileMainView view : views) {
            view.setSaveEnabled(enabled);
        }
        viewCommands.afterApply(setSaveEnabledCommand);
    }

    @Override
    public void setSaveLoading(boolean loading) {
        // For example, setSaveLoading(true) then setSaveLoading(false) while detached queues only
        // false, so the returning view shows no spinner.
        SetSaveLoadingCommand setSaveLoadingCommand = new SetSaveLoadingCommand(loading);
        viewCommands.beforeApply(setSaveLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (ProfileMainView view : views) {
            view.setSaveLoading(loading);
        }
        viewCommands.afterApply(setSaveLoadingCommand);
    }

    @Override
    public void setDeleteLoading(boolean loading) {
        // Delete loading is kept apart from save loading, so ending one leaves the other's queued
        // state as it was.
        SetDeleteLoadingCommand setDeleteLoadingCommand = new SetDeleteLoadingCommand(loading);
        viewCommands.beforeApply(setDeleteLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (ProfileMainView view : views) {
            view.setDeleteLoading(loading);
        }
        viewCommands.afterApply(setDeleteLoadingCommand);
    }

    @Override
    public void showNameErrors(boolean firstNameHasError, boolean lastNameHasError) {
        // Both flags travel in one command, so the view always gets the pair together.
        ShowNameErrorsCommand showNameErrorsCommand = new ShowNameErrorsCommand(firstNameHasError, lastNameHasError);
        // A one-execution command is queued like the others and is removed by afterApply once it
        // has run.
        viewCommands.beforeApply(showNameErrorsCommand);
        if (hasNotView()) {
            return;
        }
        for (ProfileMainView view : views) {
            view.showNameErrors(firstNameHasError, lastNameHasError);
        }
        viewCommands.afterApply(showNameErrorsCommand);
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);
        viewCommands.beforeApply(showMessageCommand);
        // When no view is attached, the message waits in the queue and is shown once by the next
        // view to attach.
        if (hasNotView()) {
            return;
        }
        for (ProfileMainView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(showMessageCommand);
    }

    /**
     * Commands are inner classes, so each keeps a reference to this view state. The string passed
     * to super names the method the command replays.
     */
    public class SetRussiaModeCommand extends ViewCommand<ProfileMainView> {
        public final boolean isRussia;

        public SetRussiaModeCommand(boolean isRussia) {
            super("setRussiaMode", AddToEndSingleStrategy.class);
            this.isRussia = isRussia;
        }

        @Override
        public void apply(@NonNull ProfileMainView mvpView) {
            mvpView.setRussiaMode(isRussia);
        }
    }

    public class ShowFirstNameCommand extends ViewCommand<ProfileMainView> {
        /**
         * Holds the name exactly as passed, null included, until the command is replaced.
         */
        public final String firstName;

        public ShowFirstNameCommand(String firstName) {
            super("showFirstName", AddToEndSingleStrategy.class);
            this.firstName = firstName;
        }

        @Override
        public void apply(@NonNull ProfileMainView mvpView) {
            mvpView.showFirstName(firstName);
        }
    }

    public class ShowLastNameCommand extends ViewCommand<ProfileMainView> {
        public final String lastName;

        public ShowLastNameCommand(String lastName) {
            super("showLastName", AddToEndSingleStrategy.class);
            this.lastName = lastName;
        }

        @Override
        public void apply(@NonNull ProfileMainView mvpView) {
            mvpView.showLastName(lastName);
        }
    }

    public class ShowPatronymicCommand extends ViewCommand<ProfileMainView> {
        public final String patronymic;

        public ShowPatronymicCommand(String patronymic) {
            super("showPatronymic", AddToEndSingleStrategy.class);
            this.patronymic = patronymic;
        }

        @Override
        public void apply(@NonNull ProfileMainView mvpView) {
            mvpView.showPatronymic(patronymic);
        }
    }

    public class ShowAccountCommand extends ViewCommand<ProfileMainView> {
        public final Account account;

        public ShowAccountCommand(Account account) {
            super("showAccount", AddToEndSingleStrategy.class);
            this.account = account;
        }

        @Override
        public void apply(@NonNull ProfileMainView mvpView) {
            mvpView.showAccount(account);
        }
    }

    /**
     * Replays showContract with the contract captured when the presenter called it.
     */
    public class ShowContractCommand extends ViewCommand<ProfileMainView> {
        public final Contract contract;

        public ShowContractCommand(Contract contract) {
            super("showContract", AddToEndSingleStrategy.class);
            this.contract = contract;
        }

        @Override
        public void apply(@NonNull ProfileMainView mvpView) {
            mvpView.showContract(contract);
        }
    }

    /**
     * On replay this carries the save button's enabled flag as it was last set.
     */
    public class SetSaveEnabledCommand extends ViewCommand<ProfileMainView> {
        public final boolean enabled;

        public SetSaveEnabledCommand(boolean enabled) {
            super("setSaveEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(@NonNull ProfileMainView mvpView) {
            mvpView.setSaveEnabled(enabled);
        }
    }

    public class SetSaveLoadingCommand extends ViewCommand<ProfileMainView> {
        public final boolean loading;

        public SetSaveLoadingCommand(boolean loading) {
            super("setSaveLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(@NonNull ProfileMainView mvpView) {
            mvpView.setSaveLoading(loading);
        }
    }

    public class SetDeleteLoadingCommand extends ViewCommand<ProfileMainView> {
        public final boolean loading;

        public SetDeleteLoadingCommand(boolean loading) {
            super("setDeleteLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(@NonNull ProfileMainView mvpView) {
            mvpView.setDeleteLoading(loading);
        }
    }

    /**
     * This is the only command here with two fields, and apply passes them in the original order.
     */
    public class ShowNameErrorsCommand extends ViewCommand<ProfileMainView> {
        public final boolean firstNameHasError;
        public final boolean lastNameHasError;

        public ShowNameErrorsCommand(boolean firstNameHasError, boolean lastNameHasError) {
            // OneExecutionStateStrategy makes this command one-shot: it is dropped from the queue
            // after it has run.
            super("showNameErrors", OneExecutionStateStrategy.class);
            this.firstNameHasError = firstNameHasError;
            this.lastNameHasError = lastNameHasError;
        }

        @Override
        public void apply(@NonNull ProfileMainView mvpView) {
            mvpView.showNameErrors(firstNameHasError, lastNameHasError);
        }
    }

    /**
     * Uses the same one-shot strategy as the name errors, so a shown message is not replayed to a
     * re-created view.
     */
    public class ShowMessageCommand extends ViewCommand<ProfileMainView> {
        public final String message;

        public ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(@NonNull ProfileMainView mvpView) {
            mvpView.showMessage(message);
        }
    }
}
