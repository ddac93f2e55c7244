/*
 * Builds a FavoriteMainPresenter for Toothpick from seven dependencies taken from the calling
 * scope: four interactors, a Router, an ErrorHandler and a Paginator.Store. Each lookup is
 * independent, and the numeric suffix on each local records its position in the constructor call.
 * Every flag returns false, so Toothpick neither scopes nor caches the presenter and builds a new
 * one per request.
 */
package ru.quasalor.market.presentation.favorite;

import ru.quasalor.market.model.interactor.AccountInteractor;
import ru.quasalor.market.model.interactor.CartInteractor;
import ru.quasalor.market.model.interactor.CatalogInteractor;
import ru.quasalor.market.model.interactor.FavoriteInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;
import ru.quasalor.market.presentation._global.Paginator;
import toothpick.Factory;
import toothpick.Scope;
import unnamed.Router;

public final class FavoriteMainPresenter__Factory implements Factory<FavoriteMainPresenter> {
  @Override
  public FavoriteMainPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AccountInteractor accountInteractor0 = targetScope.getInstance(AccountInteractor.class);
    CatalogInteractor catalogInteractor1 = targetScope.getInstance(CatalogInteractor.class);
    FavoriteInteractor favoriteInteractor2 = targetScope.getInstance(FavoriteInteractor.class);
    CartInteractor cartInteractor3 = targetScope.getInstance(CartInteractor.class);
    Router router4 = targetScope.getInstance(Router.class);
    ErrorHandler errorHandler5 = targetScope.getInstance(ErrorHandler.class);
    // Paginator.Store is requested by its raw class and kept raw here, so whatever Store is bound
    // in the scope is accepted, whatever element type it holds.
    Paginator.Store paginatorStore6 = targetScope.getInstance(Paginator.Store.class);
    return new FavoriteMainPresenter(accountInteractor0, catalogInteractor1, favoriteInteractor2, cartInteractor3, router4, errorHandler5, paginatorStore6);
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
