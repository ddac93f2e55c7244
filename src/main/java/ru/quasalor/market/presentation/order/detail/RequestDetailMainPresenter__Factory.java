/*
 * Builds a RequestDetailMainPresenter for Toothpick from an Order, a Router2, two interactors and
 * an ErrorHandler, all resolved in the calling scope and passed in that order. The Order is
 * fetched the same way as the services, so the scope the presenter is requested from decides which
 * Order it receives. All flags are false, so no instance is cached.
 */
package ru.quasalor.market.presentation.order.detail;

import ru.quasalor.market.entity.order.Order;
import ru.quasalor.market.model.interactor.AccountInteractor;
import ru.quasalor.market.model.interactor.OrderInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;
import unnamed.Router2;

import toothpick.Factory;
import toothpick.Scope;

public final class RequestDetailMainPresenter__Factory implements Factory<RequestDetailMainPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public RequestDetailMainPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // An unnamed lookup: whatever Order is bound without a name in this scope is the one passed
    // on.
    Order order0 = targetScope.getInstance(Order.class);
    Router2 router21 = targetScope.getInstance(Router2.class);
    OrderInteractor orderInteractor2 = targetScope.getInstance(OrderInteractor.class);
    AccountInteractor accountInteractor3 = targetScope.getInstance(AccountInteractor.class);
    ErrorHandler errorHandler4 = targetScope.getInstance(ErrorHandler.class);
    return new RequestDetailMainPresenter(order0, router21, orderInteractor2, accountInteractor3, errorHandler4);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
