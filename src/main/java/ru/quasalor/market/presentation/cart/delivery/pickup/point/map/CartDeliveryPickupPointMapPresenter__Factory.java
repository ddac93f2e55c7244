/*
 * Lets Toothpick build CartDeliveryPickupPointMapPresenter: createInstance asks the given scope
 * for an OrderInteractor and passes it as the sole constructor argument.
 */
package ru.quasalor.market.presentation.cart.delivery.pickup.point.map;

import ru.quasalor.market.model.interactor.OrderInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class CartDeliveryPickupPointMapPresenter__Factory implements Factory<CartDeliveryPickupPointMapPresenter> {
  @Override
  public CartDeliveryPickupPointMapPresenter createInstance(Scope scope) {
    // The lookup goes by class, so the presenter gets the OrderInteractor binding visible from the
    // scope it was requested in.
    Scope targetScope = getTargetScope(scope);
    OrderInteractor orderInteractor0 = targetScope.getInstance(OrderInteractor.class);
    return new CartDeliveryPickupPointMapPresenter(orderInteractor0);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All flags are false, so no scope, singleton or releasable rule applies.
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
