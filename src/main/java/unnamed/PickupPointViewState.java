/*
 * Moxy view state for a pickup-point map screen. Each view method wraps its argument in a command,
 * records it, forwards the call to every attached view, and then marks the command applied. Both
 * commands use AddToEndSingleStrategy, so only the latest call of each name stays queued, and the
 * library replays it to views that attach later.
 */
package unnamed;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import ru.quasalor.market.entity.cart.delivery.PickupPoint;

/**
 * Вьюстейт точек самовывоза.
 */
public class PickupPointViewState extends MvpViewState<CartDeliveryPickupPointMapView> implements CartDeliveryPickupPointMapView {

   @Override
   public void showPointList(List<PickupPoint> points) {

      ShowPointListCommand showPointListCommand = new ShowPointListCommand(points);
      // Recording happens before the no-view check, so a call made while no view is attached is
      // still delivered once one attaches.
      viewCommands.beforeApply(showPointListCommand);

      if (hasNotView()) {
         return;
      }

      for (CartDeliveryPickupPointMapView view : views) {

         view.showPointList(points);

      }

      // Reached only when at least one view was attached and has received the call.
      viewCommands.afterApply(showPointListCommand);
   }

   /**
    * Replays showPointList with the list it was created with. It holds the reference as passed, so
    * later changes to that list show up on replay.
    */
   public class ShowPointListCommand extends ViewCommand<CartDeliveryPickupPointMapView> {
      public final List<PickupPoint> points;

      public ShowPointListCommand(List<PickupPoint> points) {
         super("showPointList", AddToEndSingleStrategy.class);

         this.points = points;
      }

      @Override
      public void apply(CartDeliveryPickupPointMapView mvpView) {
         mvpView.showPointList(points);
      }
   }

   @Override
   public void showCurrentPoint(PickupPoint currentPoint) {

      ShowCurrentPointCommand showCurrentPointCommand = new ShowCurrentPointCommand(currentPoint);
      viewCommands.beforeApply(showCurrentPointCommand);

      if (hasNotView()) {
         return;
      }

      for (CartDeliveryPickupPointMapView view : views) {

         view.showCurrentPoint(currentPoint);

      }

      viewCommands.afterApply(showCurrentPointCommand);
   }

   /**
    * Holds only the latest current point, because the strategy drops earlier commands with the
    * same name.
    */
   public class ShowCurrentPointCommand extends ViewCommand<CartDeliveryPickupPointMapView> {
      public final PickupPoint point;

      public ShowCurrentPointCommand(PickupPoint currentPoint) {
         super("showCurrentPoint", AddToEndSingleStrategy.class);

         this.point = currentPoint;
      }

      @Override
      public void apply(CartDeliveryPickupPointMapView mvpView) {
         mvpView.showCurrentPoint(point);
      }
   }
}
