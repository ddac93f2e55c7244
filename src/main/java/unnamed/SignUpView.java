/*
 * Moxy view contract for the sign-up form: loading, the selected region and the three terms links
 * keep their latest call for replay to a view that attaches later. Messages and field errors are
 * delivered once, and the errors arrive as one flag per field.
 */
package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.quasalor.market.entity.common.Region;

public interface SignUpView extends MvpView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showLoading(boolean isVisible);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void onRegionSelected(Region region);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showFieldErrors(boolean phoneHasError, boolean nameHasError, boolean regionHasError, boolean passwordHasError, boolean passwordConfirmHasError);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showTermsLinks(String pda, String privacyPolicy, String serviceTerms);
}
