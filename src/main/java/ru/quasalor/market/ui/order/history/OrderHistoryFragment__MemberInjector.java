/*
 * Gives OrderHistoryFragment its ResourceManager by assigning the field resourceManager from the
 * passed Toothpick scope, which also searches parent scopes.
 */
package ru.quasalor.market.ui.order.history;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class OrderHistoryFragment__MemberInjector implements MemberInjector<OrderHistoryFragment> {
  @Override
  public void inject(OrderHistoryFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
