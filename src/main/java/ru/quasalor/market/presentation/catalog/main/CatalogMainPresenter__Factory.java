/*
 * Builds CatalogMainPresenter for Toothpick: createInstance resolves a PromotionInteractor, a
 * CatalogInteractor, a Router, a ResourceManager and an ErrorHandler from the scope and passes
 * them to the constructor in that order.
 */
package ru.quasalor.market.presentation.catalog.main;

import ru.quasalor.market.model.interactor.CatalogInteractor;
import ru.quasalor.market.model.interactor.PromotionInteractor;
import ru.quasalor.market.model.system.ResourceManager;
import ru.quasalor.market.presentation._global.ErrorHandler;
import toothpick.Factory;
import toothpick.Scope;
import unnamed.Router;

public final class CatalogMainPresenter__Factory implements Factory<CatalogMainPresenter> {
  @Override
  public CatalogMainPresenter createInstance(Scope scope) {
    // getTargetScope returns the given scope unchanged, so every lookup runs against the scope the
    // presenter was requested from.
    Scope targetScope = getTargetScope(scope);
    PromotionInteractor promotionInteractor0 = targetScope.getInstance(PromotionInteractor.class);
    CatalogInteractor catalogInteractor1 = targetScope.getInstance(CatalogInteractor.class);
    Router router2 = targetScope.getInstance(Router.class);
    ResourceManager resourceManager3 = targetScope.getInstance(ResourceManager.class);
    ErrorHandler errorHandler4 = targetScope.getInstance(ErrorHandler.class);
    return new CatalogMainPresenter(promotionInteractor0, catalogInteractor1, router2, resourceManager3, errorHandler4);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * This check and the ones below return false, so the presenter gets no scope, singleton or
   * releasable handling and each call creates a new one.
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
