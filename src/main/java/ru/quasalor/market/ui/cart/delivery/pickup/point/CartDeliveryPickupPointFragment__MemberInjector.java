/*
 * Populates the pickup point fragment's resourceManager field from the scope passed in; injection
 * needs a ResourceManager binding reachable from that scope.
 */
package ru.quasalor.market.ui.cart.delivery.pickup.point;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CartDeliveryPickupPointFragment__MemberInjector implements MemberInjector<CartDeliveryPickupPointFragment> {
  @Override
  public void inject(CartDeliveryPickupPointFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
