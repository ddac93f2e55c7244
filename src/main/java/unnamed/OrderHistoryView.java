/*
 * Moxy view state with one command. showHistory is recorded under AddToEndSingleStrategy and then
 * forwarded to every attached view, so a view that attaches later is replayed only the latest
 * list.
 */
package unnamed;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import ru.quasalor.market.entity.order.OrderHistoryLocal;

public class OrderHistoryView extends MvpViewState<OrderHistoryView2>
    implements OrderHistoryView2 {

  @Override
  public void showHistory(List<OrderHistoryLocal> orders) {
    ShowHistoryCommand showHistoryCommand = new ShowHistoryCommand(orders);
    // Recording happens before the attached-view check, so the list is kept while no view is
    // attached and is shown once one attaches.
    viewCommands.beforeApply(showHistoryCommand);

    if (hasNotView()) {
      return;
    }

    for (OrderHistoryView2 mvpView : views) {
      mvpView.showHistory(orders);
    }

    viewCommands.afterApply(showHistoryCommand);
  }


  public class ShowHistoryCommand extends ViewCommand<OrderHistoryView2> {

    public final List<OrderHistoryLocal> orders;

    public ShowHistoryCommand(List<OrderHistoryLocal> orders) {
      super("showHistory", AddToEndSingleStrategy.class);
      // Keeps the list object passed in, so later changes to that list also appear when the
      // command is replayed.
      this.orders = orders;
    }

    @Override
    public void apply(OrderHistoryView2 mvpView) {
      mvpView.showHistory(orders);
    }
  }

}
