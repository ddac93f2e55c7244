/*
 * Sets the product details fragment's resourceManager field during member injection, using the
 * ResourceManager instance the passed Toothpick scope resolves.
 */
package ru.quasalor.market.ui.catalog.product.detail;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProductDetailsFragment__MemberInjector implements MemberInjector<ProductDetailsFragment> {
  @Override
  public void inject(ProductDetailsFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
