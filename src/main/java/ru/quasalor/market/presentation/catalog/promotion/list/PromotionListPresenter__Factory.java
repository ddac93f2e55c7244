/*
 * Builds PromotionListPresenter for Toothpick from a PromotionInteractor, a Router2, a
 * Paginator.Store and an ErrorHandler, resolved from the scope in constructor order.
 */
package ru.quasalor.market.presentation.catalog.promotion.list;

import ru.quasalor.market.model.interactor.PromotionInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;
import ru.quasalor.market.presentation._global.Paginator;
import toothpick.Factory;
import toothpick.Scope;
import unnamed.Router2;

public final class PromotionListPresenter__Factory implements Factory<PromotionListPresenter> {
  @Override
  public PromotionListPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PromotionInteractor promotionInteractor0 = targetScope.getInstance(PromotionInteractor.class);
    Router2 router21 = targetScope.getInstance(Router2.class);
    // Paginator.Store is requested by its raw class, so the element type T plays no part in the
    // lookup. Store's constructor carries @Inject and takes no arguments.
    Paginator.Store paginatorStore2 = targetScope.getInstance(Paginator.Store.class);
    ErrorHandler errorHandler3 = targetScope.getInstance(ErrorHandler.class);
    return new PromotionListPresenter(promotionInteractor0, router21, paginatorStore2, errorHandler3);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag answers false, so nothing scopes or caches this presenter, and createInstance
   * returns a new one each time.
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
