/*
 * Resolves ResourceManager through the given Toothpick scope and assigns it directly to
 * PromoProductListFragment's resourceManager, which must therefore stay visible to this class.
 */
package ru.quasalor.market.ui.catalog.promotion.list.products;

import ru.quasalor.market.model.system.ResourceManager;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PromoProductListFragment__MemberInjector implements MemberInjector<PromoProductListFragment> {
  @Override
  public void inject(PromoProductListFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
