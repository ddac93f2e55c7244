/*
 * Injects RegionFragment's resourceManager with the ResourceManager found in the given Toothpick
 * scope; no other field is set.
 */
package ru.quasalor.market.ui.common.region;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class RegionFragment__MemberInjector implements MemberInjector<RegionFragment> {
  @Override
  public void inject(RegionFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
