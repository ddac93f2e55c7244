/*
 * Injects OrderFilterFragment: its resourceManager field gets the ResourceManager found in the
 * given Toothpick scope or an ancestor scope.
 */
package ru.quasalor.market.ui.order.filter;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class OrderFilterFragment__MemberInjector implements MemberInjector<OrderFilterFragment> {
  @Override
  public void inject(OrderFilterFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
