/*
 * Holds the promotion product list screen's calls for Moxy. The promotion and the paginator state
 * are replayed to views that attach later, while messages run once. Each method queues its command
 * before the no-view check, forwards the call to all attached views, then reports completion.
 */
package unnamed;

import androidx.annotation.NonNull;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.quasalor.market.entity.promotion.Promotion;
import ru.quasalor.market.presentation._global.Paginator;

/** Replays the products of a promotion. */
public class PromoProductListViewState extends MvpViewState<PromotionView2> implements PromotionView2 {
    @Override
    public void showPromotion(Promotion promotion) {
        // The command is queued first, so a promotion set while no view is attached still reaches
        // the next view.
        ShowPromotionCommand command = new ShowPromotionCommand(promotion);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PromotionView2 view : views) {
            view.showPromotion(promotion);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The constructors have no access modifier, so only code in this package can create these
     * commands.
     */
    public class ShowPromotionCommand extends ViewCommand<PromotionView2> {
        public final Promotion promotion;

        ShowPromotionCommand(Promotion promotion) {
            super("showPromotion", AddToEndSingleStrategy.class);
            this.promotion = promotion;
        }

        @Override
        public void apply(@NonNull PromotionView2 mvpView) {
            mvpView.showPromotion(promotion);
        }
    }

    /**
     * Each paginator state replaces the last one, and a view that attaches later sees only the
     * newest.
     */
    @Override
    public void showPaginator(Paginator.State paginatorState) {
        // showPaginator and showPromotion are separate commands, so replacing one leaves the other
        // queued.
        ShowPaginatorCommand command = new ShowPaginatorCommand(paginatorState);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PromotionView2 view : views) {
            view.showPaginator(paginatorState);
        }
        viewCommands.afterApply(command);
    }

    public class ShowPaginatorCommand extends ViewCommand<PromotionView2> {
        /**
         * The Paginator.State is kept by reference, as passed.
         */
        public final Paginator.State paginatorState;

        ShowPaginatorCommand(Paginator.State paginatorState) {
            super("showPaginator", AddToEndSingleStrategy.class);
            this.paginatorState = paginatorState;
        }

        @Override
        public void apply(@NonNull PromotionView2 mvpView) {
            mvpView.showPaginator(paginatorState);
        }
    }

    /**
     * With no view attached, the message stays queued and is shown once at the next attach.
     */
    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PromotionView2 view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<PromotionView2> {
        public final String message;

        ShowMessageCommand(String message) {
            // One-shot: afterApply removes the command once the views got it.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(@NonNull PromotionView2 mvpView) {
            mvpView.showMessage(message);
        }
    }
}
