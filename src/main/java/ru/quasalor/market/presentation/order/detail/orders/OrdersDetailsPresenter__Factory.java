/*
 * Builds an OrdersDetailsPresenter for Toothpick. It takes an Order, an OrderInteractor, a
 * Router2, a ResourceManager and an ErrorHandler from the calling scope and passes them in that
 * order. The Order is resolved like the services, so the scope used decides which Order the
 * presenter receives. All flags return false, so the presenter is neither scoped nor cached and
 * each request creates one.
 */
package ru.quasalor.market.presentation.order.detail.orders;

import ru.quasalor.market.entity.order.Order;
import ru.quasalor.market.model.interactor.OrderInteractor;
import ru.quasalor.market.model.system.ResourceManager;
import ru.quasalor.market.presentation._global.ErrorHandler;
import unnamed.Router2;

import toothpick.Factory;
import toothpick.Scope;

public final class OrdersDetailsPresenter__Factory implements Factory<OrdersDetailsPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public OrdersDetailsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Order order0 = targetScope.getInstance(Order.class);
    OrderInteractor orderInteractor1 = targetScope.getInstance(OrderInteractor.class);
    Router2 router22 = targetScope.getInstance(Router2.class);
    ResourceManager resourceManager3 = targetScope.getInstance(ResourceManager.class);
    ErrorHandler errorHandler4 = targetScope.getInstance(ErrorHandler.class);
    // Argument order must match the constructor. The types all differ, so a swapped pair fails to
    // compile.
    return new OrdersDetailsPresenter(order0, orderInteractor1, router22, resourceManager3, errorHandler4);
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
