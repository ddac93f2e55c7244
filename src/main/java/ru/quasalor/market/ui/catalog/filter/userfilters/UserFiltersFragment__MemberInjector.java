/*
 * Supplies the user filters fragment with its resource manager by looking up the ResourceManager
 * binding in the given Toothpick scope.
 */
package ru.quasalor.market.ui.catalog.filter.userfilters;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class UserFiltersFragment__MemberInjector implements MemberInjector<UserFiltersFragment> {
  @Override
  public void inject(UserFiltersFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
