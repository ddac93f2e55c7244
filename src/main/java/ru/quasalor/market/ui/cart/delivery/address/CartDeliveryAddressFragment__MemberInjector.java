/*
 * Injects the delivery address fragment by reading the ResourceManager binding from the supplied
 * Toothpick scope into its resourceManager field.
 */
package ru.quasalor.market.ui.cart.delivery.address;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CartDeliveryAddressFragment__MemberInjector implements MemberInjector<CartDeliveryAddressFragment> {
  @Override
  public void inject(CartDeliveryAddressFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
