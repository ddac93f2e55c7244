/*
 * Gives Toothpick a way to build CartDeliveryAddressPresenter, which takes no dependencies, so
 * createInstance returns a new presenter on every call without any scope lookup.
 */
package ru.quasalor.market.presentation.cart.delivery.address;

import toothpick.Factory;
import toothpick.Scope;

public final class CartDeliveryAddressPresenter__Factory implements Factory<CartDeliveryAddressPresenter> {
  @Override
  public CartDeliveryAddressPresenter createInstance(Scope scope) {
    return new CartDeliveryAddressPresenter();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every annotation check answers false, so no scope, singleton or releasable rule is attached to
   * the presenter.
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
