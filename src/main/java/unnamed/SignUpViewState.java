/*
 * Every method builds a command from its arguments, passes it to viewCommands.beforeApply, returns
 * if no view is attached, calls the method on each attached view and ends with afterApply.
 * Loading, the selected region and the terms links keep only their latest command, so a view that
 * attaches later is restored to the current values. Messages and field errors run once: they wait
 * in the queue while no view is attached and are removed after they run.
 */
package unnamed;

import ru.quasalor.market.entity.common.Region;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * View state for SignUpView: each call is queued for views that attach later and forwarded to the attached ones.
 */
public class SignUpViewState extends MvpViewState<SignUpView> implements SignUpView {
    @Override
    public void showLoading(boolean isVisible) {
        ShowLoadingCommand command = new ShowLoadingCommand(isVisible);
        // Replaces an earlier loading command; showLoading(true) then showLoading(false) while
        // detached leaves only false for the next view.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignUpView view : views) {
            view.showLoading(isVisible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignUpView view : views) {
            view.showMessage(message);
        }
        // Removes the message after it ran. When no view was attached, the early return kept it
        // queued for the next attach instead.
        viewCommands.afterApply(command);
    }

    @Override
    public void onRegionSelected(Region region) {
        OnRegionSelectedCommand command = new OnRegionSelectedCommand(region);
        // The region command survives attach cycles, so a recreated view shows the last selected
        // region. A null region is queued and passed on like any other value.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignUpView view : views) {
            view.onRegionSelected(region);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showFieldErrors(boolean phoneHasError, boolean nameHasError, boolean regionHasError, boolean passwordHasError, boolean passwordConfirmHasError) {
        // All five flags go in one command, so the view always receives a consistent set. Two
        // calls made while detached both run, in order, on attach.
        ShowFieldErrorsCommand command = new ShowFieldErrorsCommand(phoneHasError, nameHasError, regionHasError, passwordHasError, passwordConfirmHasError);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignUpView view : views) {
            view.showFieldErrors(phoneHasError, nameHasError, regionHasError, passwordHasError, passwordConfirmHasError);
        }
        // Field errors are then dropped from the queue, so a recreated view starts without the old
        // error marks.
        viewCommands.afterApply(command);
    }

    @Override
    public void showTermsLinks(String pda, String privacyPolicy, String serviceTerms) {
        // Only the latest three links are kept: a new call replaces the earlier command even if
        // only one link changed.
        ShowTermsLinksCommand command = new ShowTermsLinksCommand(pda, privacyPolicy, serviceTerms);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignUpView view : views) {
            view.showTermsLinks(pda, privacyPolicy, serviceTerms);
        }
        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<SignUpView> {
        public final boolean isVisible;

        ShowLoadingCommand(boolean isVisible) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(SignUpView mvpView) {
            mvpView.showLoading(isVisible);
        }
    }

    public class ShowMessageCommand extends ViewCommand<SignUpView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SignUpView mvpView) {
            mvpView.showMessage(message);
        }
    }

    public class OnRegionSelectedCommand extends ViewCommand<SignUpView> {
        public final Region region;

        OnRegionSelectedCommand(Region region) {
            super("onRegionSelected", AddToEndSingleStrategy.class);
            this.region = region;
        }

        @Override
        public void apply(SignUpView mvpView) {
            mvpView.onRegionSelected(region);
        }
    }

    /**
     * The fields are public and final, so a queued command keeps the exact flags it was created
     * with.
     */
    public class ShowFieldErrorsCommand extends ViewCommand<SignUpView> {
        public final boolean phoneHasError;
        public final boolean nameHasError;
        public final boolean regionHasError;
        public final boolean passwordHasError;
        public final boolean passwordConfirmHasError;

        ShowFieldErrorsCommand(boolean phoneHasError, boolean nameHasError, boolean regionHasError, boolean passwordHasError, boolean passwordConfirmHasError) {
            super("showFieldErrors", OneExecutionStateStrategy.class);
            this.phoneHasError = phoneHasError;
            this.nameHasError = nameHasError;
            this.regionHasError = regionHasError;
            this.passwordHasError = passwordHasError;
            this.passwordConfirmHasError = passwordConfirmHasError;
        }

        @Override
        public void apply(SignUpView mvpView) {
            mvpView.showFieldErrors(phoneHasError, nameHasError, regionHasError, passwordHasError, passwordConfirmHasError);
        }
    }

    /**
     * Holds the three link strings as given, without checks, for replay when a view is restored.
     */
    public class ShowTermsLinksCommand extends ViewCommand<SignUpView> {
        public final String pda;
        public final String privacyPolicy;
        public final String serviceTerms;

        ShowTermsLinksCommand(String pda, String privacyPolicy, String serviceTerms) {
            super("showTermsLinks", AddToEndSingleStrategy.class);
            this.pda = pda;
            this.privacyPolicy = privacyPolicy;
            this.serviceTerms = serviceTerms;
        }

        @Override
        public void apply(SignUpView mvpView) {
            mvpView.showTermsLinks(pda, privacyPolicy, serviceTerms);
        }
    }
}
