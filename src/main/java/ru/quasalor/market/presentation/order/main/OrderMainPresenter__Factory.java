/*
 * Builds an OrderMainPresenter for Toothpick from two interactors, a Router2, an ErrorHandler and
 * a paginator store, all looked up in the calling scope and passed in that order. Every flag is
 * false, so the presenter is created anew for each request and never cached.
 */
package ru.quasalor.market.presentation.order.main;

import ru.quasalor.market.entity.order.Order;
import ru.quasalor.market.model.interactor.AccountInteractor;
import ru.quasalor.market.model.interactor.OrderInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;
import ru.quasalor.market.presentation._global.Paginator;
import unnamed.Router2;

import toothpick.Factory;
import toothpick.Scope;

public final class OrderMainPresenter__Factory implements Factory<OrderMainPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public OrderMainPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AccountInteractor accountInteractor0 = targetScope.getInstance(AccountInteractor.class);
    Router2 router21 = targetScope.getInstance(Router2.class);
    ErrorHandler errorHandler2 = targetScope.getInstance(ErrorHandler.class);
    // The lookup uses the raw Paginator.Store class. Because of erasure, the element type is not
    // checked here, so a Store of another type bound in the scope would only fail later, when an
    // element is read as an Order.
    Paginator.Store<Order> store3 = targetScope.getInstance(Paginator.Store.class);
    OrderInteractor orderInteractor4 = targetScope.getInstance(OrderInteractor.class);
    return new OrderMainPresenter(accountInteractor0, router21, errorHandler2, store3, orderInteractor4);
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
