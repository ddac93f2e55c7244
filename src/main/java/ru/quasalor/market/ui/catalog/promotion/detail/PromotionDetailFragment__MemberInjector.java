/*
 * Populates the promotion detail fragment's resourceManager field by requesting the
 * ResourceManager class from the Toothpick scope supplied for injection.
 */
package ru.quasalor.market.ui.catalog.promotion.detail;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PromotionDetailFragment__MemberInjector implements MemberInjector<PromotionDetailFragment> {
  @Override
  public void inject(PromotionDetailFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
