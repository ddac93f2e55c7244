/*
 * Injects FavoriteMainFragment's resourceManager with the ResourceManager found in the Toothpick
 * scope handed to inject, writing the field directly.
 */
package ru.quasalor.market.ui.favorite.main;

import ru.quasalor.market.model.system.ResourceManager;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class FavoriteMainFragment__MemberInjector implements MemberInjector<FavoriteMainFragment> {
  @Override
  public void inject(FavoriteMainFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
