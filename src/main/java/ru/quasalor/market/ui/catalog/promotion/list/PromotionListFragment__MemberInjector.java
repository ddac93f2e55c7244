/*
 * Resolves ResourceManager from the given Toothpick scope and writes it straight into the
 * fragment's resourceManager; the presenter is left to Moxy.
 */
package ru.quasalor.market.ui.catalog.promotion.list;

import ru.quasalor.market.model.system.ResourceManager;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PromotionListFragment__MemberInjector implements MemberInjector<PromotionListFragment> {
  @Override
  public void inject(PromotionListFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
