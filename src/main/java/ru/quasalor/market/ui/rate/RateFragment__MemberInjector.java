/*
 * Sets RateFragment's lateinit resourceManager, read for its title and button texts, from the
 * given Toothpick scope.
 */
package ru.quasalor.market.ui.rate;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class RateFragment__MemberInjector implements MemberInjector<RateFragment> {
  @Override
  public void inject(RateFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
