/*
 * Records CartDeliveryPickupView commands for Moxy: showPickupPoint is stored and forwarded to
 * each attached view, or kept for the next view when none is attached.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import ru.quasalor.market.entity.cart.delivery.PickupPoint;

public class CartDeliveryPickupViewState extends MvpViewState<CartDeliveryPickupView> implements CartDeliveryPickupView {
    @Override
    public void showPickupPoint(PickupPoint pickupPoint) {
        ShowPickupPointCommand command = new ShowPickupPointCommand(pickupPoint);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CartDeliveryPickupView view : views) {
            view.showPickupPoint(pickupPoint);
        }
        viewCommands.afterApply(command);
    }

    /**
     * With AddToEndSingleStrategy only the newest pickup point is kept, so a view attaching after
     * several calls receives just the last point, once.
     */
    public class ShowPickupPointCommand extends ViewCommand<CartDeliveryPickupView> {
        public final PickupPoint pickupPoint;

        public ShowPickupPointCommand(PickupPoint pickupPoint) {
            super("showPickupPoint", AddToEndSingleStrategy.class);
            this.pickupPoint = pickupPoint;
        }

        @Override
        public void apply(CartDeliveryPickupView mvpView) {
            mvpView.showPickupPoint(pickupPoint);
        }
    }
}
