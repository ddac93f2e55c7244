/*
 * Builds a search-list presenter for the Toothpick injector. createInstance looks up each of the
 * eight constructor dependencies in the scope it is given and passes them, in constructor order,
 * to a new presenter. Every annotation query answers false and the target scope is the caller's
 * own scope, so this factory caches nothing and ties the presenter to no named scope.
 */
package ru.quasalor.market.presentation.search.list;

import ru.quasalor.market.model.interactor.AccountInteractor;
import ru.quasalor.market.model.interactor.CartInteractor;
import ru.quasalor.market.model.interactor.CatalogInteractor;
import ru.quasalor.market.model.interactor.FavoriteInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;
import ru.quasalor.market.presentation._global.Paginator;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.Router2;

public final class SearchListPresenter__Factory implements Factory<SearchListPresenter> {
  @Override
  public SearchListPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The query is looked up by the bare String type, so whatever String binding the scope holds
    // becomes the search text.
    String query = targetScope.getInstance(String.class);
    AccountInteractor accountInteractor = targetScope.getInstance(AccountInteractor.class);
    CatalogInteractor catalogInteractor = targetScope.getInstance(CatalogInteractor.class);
    FavoriteInteractor favoriteInteractor = targetScope.getInstance(FavoriteInteractor.class);
    CartInteractor cartInteractor = targetScope.getInstance(CartInteractor.class);
    Router2 router2 = targetScope.getInstance(Router2.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    Paginator.Store paginatorStore = targetScope.getInstance(Paginator.Store.class);
    SearchListPresenter presenter = new SearchListPresenter(query , accountInteractor , catalogInteractor , favoriteInteractor , cartInteractor , router2 , errorHandler , paginatorStore );
    return presenter;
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
