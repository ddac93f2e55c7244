/*
 * Supplies PromotionDetailPresenter to Toothpick by looking up a Promotion and a Router2 in the
 * given scope and passing them to the constructor.
 */
package ru.quasalor.market.presentation.catalog.promotion.detail;

import ru.quasalor.market.entity.promotion.Promotion;
import toothpick.Factory;
import toothpick.Scope;
import unnamed.Router2;

public final class PromotionDetailPresenter__Factory implements Factory<PromotionDetailPresenter> {
  @Override
  public PromotionDetailPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Promotion is resolved like a service, so the scope has to hold a Promotion binding for
    // the one being shown.
    Promotion promotion0 = targetScope.getInstance(Promotion.class);
    Router2 router21 = targetScope.getInstance(Router2.class);
    return new PromotionDetailPresenter(promotion0, router21);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All flags are false, so the presenter is unscoped, not a singleton and not releasable.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
