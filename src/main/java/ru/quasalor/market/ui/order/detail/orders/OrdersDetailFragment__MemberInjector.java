/*
 * Sets OrdersDetailFragment.resourceManager to the ResourceManager that the given Toothpick scope,
 * or one of its parents, provides.
 */
package ru.quasalor.market.ui.order.detail.orders;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class OrdersDetailFragment__MemberInjector implements MemberInjector<OrdersDetailFragment> {
  @Override
  public void inject(OrdersDetailFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
