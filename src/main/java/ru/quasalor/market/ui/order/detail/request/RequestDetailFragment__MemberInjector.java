/*
 * Fills RequestDetailFragment's resourceManager field with the ResourceManager resolved from the
 * supplied Toothpick scope or the scopes above it.
 */
package ru.quasalor.market.ui.order.detail.request;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class RequestDetailFragment__MemberInjector implements MemberInjector<RequestDetailFragment> {
  @Override
  public void inject(RequestDetailFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
