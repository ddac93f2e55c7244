/*
 * Assigns OrderMainFragment.resourceManager the ResourceManager that the passed Toothpick scope
 * resolves, searching parent scopes when needed.
 */
package ru.quasalor.market.ui.order.main;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class OrderMainFragment__MemberInjector implements MemberInjector<OrderMainFragment> {
  @Override
  public void inject(OrderMainFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
