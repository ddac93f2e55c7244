/*
 * Builds an OrderHistoryPresenter for Toothpick from an OrderHistoryLocalObj, a Router2 and an
 * ErrorHandler, all resolved in the calling scope. The OrderHistoryLocalObj is fetched from the
 * scope, so whoever sets up that scope chooses which one the presenter gets. No flag is true, so
 * nothing is cached and each request yields a new presenter.
 */
package ru.quasalor.market.presentation.order.history;

import ru.quasalor.market.entity.order.OrderHistoryLocalObj;
import ru.quasalor.market.presentation._global.ErrorHandler;
import unnamed.Router2;

import toothpick.Factory;
import toothpick.Scope;

public final class OrderHistoryPresenter__Factory implements Factory<OrderHistoryPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public OrderHistoryPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // An unnamed lookup by class: the scope's unnamed OrderHistoryLocalObj binding supplies this
    // value.
    OrderHistoryLocalObj orderHistoryLocalObj0 = targetScope.getInstance(OrderHistoryLocalObj.class);
    Router2 router21 = targetScope.getInstance(Router2.class);
    ErrorHandler errorHandler2 = targetScope.getInstance(ErrorHandler.class);
    return new OrderHistoryPresenter(orderHistoryLocalObj0, router21, errorHandler2);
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
