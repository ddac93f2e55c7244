/*
 * Moxy view contract that shows one pickup point, replacing any earlier pending pickup-point
 * command when replayed.
 */
package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.quasalor.market.entity.cart.delivery.PickupPoint;

public interface CartDeliveryPickupView extends MvpView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPickupPoint(PickupPoint pickupPoint);

}
