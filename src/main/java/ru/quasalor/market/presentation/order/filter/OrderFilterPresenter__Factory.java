/*
 * Builds an OrderFilterPresenter for Toothpick from an AccountInteractor, an OrderInteractor, an
 * ErrorHandler and a Router2, each looked up in the calling scope. The lookups do not depend on
 * one another, so their order only mirrors the constructor's parameters. Every flag returns false,
 * so Toothpick keeps no instance and each request builds a new presenter in the scope passed in.
 */
package ru.quasalor.market.presentation.order.filter;

import ru.quasalor.market.model.interactor.AccountInteractor;
import ru.quasalor.market.model.interactor.OrderInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;
import unnamed.Router2;

import toothpick.Factory;
import toothpick.Scope;

public final class OrderFilterPresenter__Factory implements Factory<OrderFilterPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public OrderFilterPresenter createInstance(Scope scope) {
    // getTargetScope hands back the caller's scope unchanged.
    Scope targetScope = getTargetScope(scope);
    AccountInteractor accountInteractor0 = targetScope.getInstance(AccountInteractor.class);
    OrderInteractor orderInteractor1 = targetScope.getInstance(OrderInteractor.class);
    ErrorHandler errorHandler2 = targetScope.getInstance(ErrorHandler.class);
    Router2 router23 = targetScope.getInstance(Router2.class);
    return new OrderFilterPresenter(accountInteractor0, orderInteractor1, errorHandler2, router23);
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
