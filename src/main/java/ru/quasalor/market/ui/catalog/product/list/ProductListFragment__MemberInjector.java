/*
 * Fills the product list fragment's resource manager field with the ResourceManager obtained from
 * the Toothpick scope given to inject.
 */
package ru.quasalor.market.ui.catalog.product.list;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProductListFragment__MemberInjector implements MemberInjector<ProductListFragment> {
  @Override
  public void inject(ProductListFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
