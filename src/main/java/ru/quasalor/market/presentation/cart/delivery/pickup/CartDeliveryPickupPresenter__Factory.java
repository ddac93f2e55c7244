/*
 * Supplies CartDeliveryPickupPresenter to Toothpick by fetching an OrderInteractor and a Router
 * from the target scope and passing them, in that order, to the constructor.
 */
package ru.quasalor.market.presentation.cart.delivery.pickup;

import ru.quasalor.market.model.interactor.OrderInteractor;
import unnamed.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class CartDeliveryPickupPresenter__Factory implements Factory<CartDeliveryPickupPresenter> {
  @Override
  public CartDeliveryPickupPresenter createInstance(Scope scope) {
    // The target scope is the scope passed in, so both lookups depend on bindings visible from it.
    Scope targetScope = getTargetScope(scope);
    OrderInteractor orderInteractor0 = targetScope.getInstance(OrderInteractor.class);
    Router router1 = targetScope.getInstance(Router.class);
    return new CartDeliveryPickupPresenter(orderInteractor0, router1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * This flag and the ones below are false, so the presenter carries no scope, singleton or
   * releasable marking.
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
