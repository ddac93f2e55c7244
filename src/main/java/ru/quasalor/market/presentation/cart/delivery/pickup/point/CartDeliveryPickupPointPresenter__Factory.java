/*
 * Builds CartDeliveryPickupPointPresenter for Toothpick: createInstance resolves an
 * OrderInteractor, a Router and an ErrorHandler and hands them to the constructor in the order it
 * declares them.
 */
package ru.quasalor.market.presentation.cart.delivery.pickup.point;

import ru.quasalor.market.model.interactor.OrderInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;
import unnamed.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class CartDeliveryPickupPointPresenter__Factory implements Factory<CartDeliveryPickupPointPresenter> {
  @Override
  public CartDeliveryPickupPointPresenter createInstance(Scope scope) {
    // All three lookups run before the constructor, in the order shown, against the scope
    // getTargetScope returns, which is the one passed in.
    Scope targetScope = getTargetScope(scope);
    OrderInteractor orderInteractor0 = targetScope.getInstance(OrderInteractor.class);
    Router router1 = targetScope.getInstance(Router.class);
    ErrorHandler errorHandler2 = targetScope.getInstance(ErrorHandler.class);
    return new CartDeliveryPickupPointPresenter(orderInteractor0, router1, errorHandler2);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * No annotation flag is set, so no scoping or caching rule is attached.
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
