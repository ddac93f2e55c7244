/*
 * Gives the catalog main fragment its resource manager field, read by type from the Toothpick
 * scope passed to inject.
 */
package ru.quasalor.market.ui.catalog.main;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CatalogMainFragment__MemberInjector implements MemberInjector<CatalogMainFragment> {
  @Override
  public void inject(CatalogMainFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
