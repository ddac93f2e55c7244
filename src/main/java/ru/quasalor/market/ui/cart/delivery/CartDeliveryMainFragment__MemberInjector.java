/*
 * Assigns the cart delivery screen's resource manager field from the given Toothpick scope,
 * looking the instance up by its ResourceManager class.
 */
package ru.quasalor.market.ui.cart.delivery;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CartDeliveryMainFragment__MemberInjector implements MemberInjector<CartDeliveryMainFragment> {
  @Override
  public void inject(CartDeliveryMainFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
