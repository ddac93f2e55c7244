/*
 * Fills the one injected field of the pickup point list fragment, its resource manager, by asking
 * the given Toothpick scope for ResourceManager.
 */
package ru.quasalor.market.ui.cart.delivery.pickup.point.list;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CartDeliveryPickupPointListFragment__MemberInjector implements MemberInjector<CartDeliveryPickupPointListFragment> {
  @Override
  public void inject(CartDeliveryPickupPointListFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
