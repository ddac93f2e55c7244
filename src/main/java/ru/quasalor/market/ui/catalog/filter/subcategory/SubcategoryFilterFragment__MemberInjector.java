/*
 * Resolves ResourceManager from the passed Toothpick scope and assigns it to the subcategory
 * filter fragment's resourceManager field during member injection.
 */
package ru.quasalor.market.ui.catalog.filter.subcategory;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SubcategoryFilterFragment__MemberInjector implements MemberInjector<SubcategoryFilterFragment> {
  @Override
  public void inject(SubcategoryFilterFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
