/*
 * Injects the add-to-cart fragment: the ResourceManager binding found in the given Toothpick scope
 * is written into its resourceManager field.
 */
package ru.quasalor.market.ui.catalog.product.addToCart;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProductAddToCartFragment__MemberInjector implements MemberInjector<ProductAddToCartFragment> {
  @Override
  public void inject(ProductAddToCartFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
