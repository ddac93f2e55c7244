/*
 * Gives the pickup fragment its resource manager: the single field is filled with whatever
 * ResourceManager instance the passed Toothpick scope resolves.
 */
package ru.quasalor.market.ui.cart.delivery.pickup;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CartDeliveryPickupFragment__MemberInjector implements MemberInjector<CartDeliveryPickupFragment> {
  @Override
  public void inject(CartDeliveryPickupFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
