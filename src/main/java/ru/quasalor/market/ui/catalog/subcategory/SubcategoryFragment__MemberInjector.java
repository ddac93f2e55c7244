/*
 * Fills SubcategoryFragment's resourceManager with a single Toothpick scope lookup and a direct
 * field write; no other member is touched.
 */
package ru.quasalor.market.ui.catalog.subcategory;

import ru.quasalor.market.model.system.ResourceManager;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SubcategoryFragment__MemberInjector implements MemberInjector<SubcategoryFragment> {
  @Override
  public void inject(SubcategoryFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
