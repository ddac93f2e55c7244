/*
 * Builds a RatePresenter for Toothpick from a String, a Router, an OrderInteractor and an
 * ErrorHandler, each looked up in the calling scope and passed in that order. Every flag returns
 * false, so the presenter is neither scoped nor cached, and each request constructs a new one.
 */
package ru.quasalor.market.presentation.rate;

import ru.quasalor.market.model.interactor.OrderInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;
import unnamed.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class RatePresenter__Factory implements Factory<RatePresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public RatePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // An unnamed String lookup: the scope's single unnamed String binding decides which String the
    // presenter receives.
    String string0 = targetScope.getInstance(String.class);
    Router router1 = targetScope.getInstance(Router.class);
    OrderInteractor orderInteractor2 = targetScope.getInstance(OrderInteractor.class);
    ErrorHandler errorHandler3 = targetScope.getInstance(ErrorHandler.class);
    return new RatePresenter(string0, router1, orderInteractor2, errorHandler3);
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
