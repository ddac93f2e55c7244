/*
 * Resolves ResourceManager from the given Toothpick scope and writes it directly into
 * RequestDetailMainFragment's resourceManager, the only field set here.
 */
package ru.quasalor.market.ui.order.detail;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class RequestDetailMainFragment__MemberInjector implements MemberInjector<RequestDetailMainFragment> {
  @Override
  public void inject(RequestDetailMainFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
