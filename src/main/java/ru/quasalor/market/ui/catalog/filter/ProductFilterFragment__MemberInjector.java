/*
 * Injects the product filter fragment with a ResourceManager taken from the Toothpick scope given
 * to inject, stored in its resourceManager field.
 */
package ru.quasalor.market.ui.catalog.filter;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProductFilterFragment__MemberInjector implements MemberInjector<ProductFilterFragment> {
  @Override
  public void inject(ProductFilterFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
