/*
 * Keeps the promotion detail screen's one call for Moxy and replays the latest promotion to views
 * that attach later.
 */
package unnamed;

import androidx.annotation.NonNull;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import ru.quasalor.market.entity.promotion.Promotion;

/** Replays the shown promotion. */
public class PromotionDetailViewState extends MvpViewState<PromotionView> implements PromotionView {
    @Override
    public void showPromotion(Promotion promotion) {
        // Queued before the view check, so the promotion is kept while no view is attached, and a
        // later call replaces it.
        ShowPromotionCommand command = new ShowPromotionCommand(promotion);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PromotionView view : views) {
            view.showPromotion(promotion);
        }
        viewCommands.afterApply(command);
    }

    public class ShowPromotionCommand extends ViewCommand<PromotionView> {
        public final Promotion promotion;

        /**
         * The constructor is package-private, so only this package creates the command, which
         * apply replays.
         */
        ShowPromotionCommand(Promotion promotion) {
            super("showPromotion", AddToEndSingleStrategy.class);
            this.promotion = promotion;
        }

        @Override
        public void apply(@NonNull PromotionView mvpView) {
            mvpView.showPromotion(promotion);
        }
    }
}
