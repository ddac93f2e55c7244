/*
 * Builds CartMainPresenter for Toothpick from an AccountInteractor, a CartInteractor, a Router2
 * and an ErrorHandler, each resolved by class from the caller's scope.
 */
package ru.quasalor.market.presentation.cart.main;

import ru.quasalor.market.model.interactor.AccountInteractor;
import ru.quasalor.market.model.interactor.CartInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;
import unnamed.Router2;

import toothpick.Factory;
import toothpick.Scope;

public final class CartMainPresenter__Factory implements Factory<CartMainPresenter> {
  @Override
  public CartMainPresenter createInstance(Scope scope) {
    // Unlike the delivery factories, this one asks for Router2 rather than Router, so the scope
    // must be able to supply that type.
    Scope targetScope = getTargetScope(scope);
    AccountInteractor accountInteractor0 = targetScope.getInstance(AccountInteractor.class);
    CartInteractor cartInteractor1 = targetScope.getInstance(CartInteractor.class);
    Router2 router22 = targetScope.getInstance(Router2.class);
    ErrorHandler errorHandler3 = targetScope.getInstance(ErrorHandler.class);
    return new CartMainPresenter(accountInteractor0, cartInteractor1, router22, errorHandler3);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every annotation check reports false, so each request produces a presenter with no scope,
   * singleton or releasable marking.
   */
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
