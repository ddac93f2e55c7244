/*
 * Moxy view state for the pickup-point list: showPointList records a command in the queue, pushes
 * the list to every attached view, and marks it applied, so a view attaching later gets the latest
 * list replayed.
 */
package unnamed;

import java.util.List;

import androidx.annotation.NonNull;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import ru.quasalor.market.entity.cart.delivery.PickupPoint;

public class PickupPointsViewState extends MvpViewState<CartDeliveryPickupPointListView> implements CartDeliveryPickupPointListView {
    @Override
    public void showPointList(List<PickupPoint> list_pickupPoints) {
        ShowPointListCommand showPointListCommand = new ShowPointListCommand(list_pickupPoints);
        viewCommands.beforeApply(showPointListCommand);
        if (hasNotView()) {
            return;
        }
        for (CartDeliveryPickupPointListView view : views) {
            view.showPointList(list_pickupPoints);
        }
        viewCommands.afterApply(showPointListCommand);
    }

    public class ShowPointListCommand extends ViewCommand<CartDeliveryPickupPointListView> {
        public final List<PickupPoint> list_pickupPoints;

        public ShowPointListCommand(List<PickupPoint> list_pickupPoints) {
            // With AddToEndSingleStrategy only the newest point list stays queued, so two calls in
            // a row leave just the second list for replay.
            super("showPointList", AddToEndSingleStrategy.class);
            this.list_pickupPoints = list_pickupPoints;
        }

        @Override
        public void apply(@NonNull CartDeliveryPickupPointListView mvpView) {
            mvpView.showPointList(list_pickupPoints);
        }
    }
}
