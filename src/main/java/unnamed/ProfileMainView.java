/*
 * Declares the calls a presenter makes on the profile screen, and through each annotation how
 * Moxy's view state keeps the call for views that attach later.
 */
package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.quasalor.market.entity.account.Account;
import ru.quasalor.market.entity.account.Contract;

/** The profile screen: the account, the edited names and the save and delete states. */
public interface ProfileMainView extends MvpView {
    /**
     * AddToEndSingle keeps only the newest call of each method, so a re-created view gets the
     * current value of each field.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setRussiaMode(boolean isRussia);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showFirstName(String firstName);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showLastName(String lastName);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPatronymic(String patronymic);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showAccount(Account account);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showContract(Contract contract);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setSaveEnabled(boolean enabled);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setSaveLoading(boolean loading);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setDeleteLoading(boolean loading);

    /**
     * One-execution calls reach a view once and are then dropped, so errors and messages do not
     * reappear after re-creation.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showNameErrors(boolean firstNameHasError, boolean lastNameHasError);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);
}
