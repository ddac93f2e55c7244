/*
 * Sets the cart main fragment's resourceManager field to the ResourceManager instance resolved
 * from the supplied Toothpick scope.
 */
package ru.quasalor.market.ui.cart.main;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CartMainFragment__MemberInjector implements MemberInjector<CartMainFragment> {
  @Override
  public void inject(CartMainFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
