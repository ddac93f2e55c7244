/*
 * Builds a PromoProductListPresenter for Toothpick by resolving eight dependencies from the given
 * scope and passing them to the constructor in the order fetched. Unlike the product list factory,
 * it takes a Promotion and a PromotionInteractor in place of a Category and a named filter source.
 * getTargetScope keeps lookups in the caller's scope. The false annotation flags mean no instance
 * is cached, so each request yields a new presenter.
 */
package ru.quasalor.market.presentation.catalog.promotion.list.products;

import ru.quasalor.market.entity.promotion.Promotion;
import ru.quasalor.market.model.interactor.AccountInteractor;
import ru.quasalor.market.model.interactor.CartInteractor;
import ru.quasalor.market.model.interactor.FavoriteInteractor;
import ru.quasalor.market.model.interactor.PromotionInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;
import ru.quasalor.market.presentation._global.Paginator;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.Router2;

public final class PromoProductListPresenter__Factory implements Factory<PromoProductListPresenter> {
  @Override
  public PromoProductListPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Promotion is an unnamed lookup, so the presenter receives whatever Promotion the nearest
    // scope binds. If none is bound, resolution fails here and the later lookups and the
    // constructor are never reached.
    Promotion promotion0 = targetScope.getInstance(Promotion.class);
    AccountInteractor accountInteractor1 = targetScope.getInstance(AccountInteractor.class);
    PromotionInteractor promotionInteractor2 = targetScope.getInstance(PromotionInteractor.class);
    FavoriteInteractor favoriteInteractor3 = targetScope.getInstance(FavoriteInteractor.class);
    CartInteractor cartInteractor4 = targetScope.getInstance(CartInteractor.class);
    Router2 router2_5 = targetScope.getInstance(Router2.class);
    ErrorHandler errorHandler6 = targetScope.getInstance(ErrorHandler.class);
    Paginator.Store paginator_Store7 = targetScope.getInstance(Paginator.Store.class);
    return new PromoProductListPresenter(promotion0, accountInteractor1, promotionInteractor2, favoriteInteractor3, cartInteractor4, router2_5, errorHandler6, paginator_Store7);
  }
  
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
  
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
