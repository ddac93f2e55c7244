/*
 * Assembles a ProductListPresenter for Toothpick from nine values looked up in the scope passed to
 * createInstance, then calls the constructor with them in lookup order. The FilterResponseSource
 * uses the same name as the one in the product filter presenter's factory, so a scope that binds
 * that name serves both presenters. getTargetScope hands back the caller's scope unchanged. All
 * annotation flags are false, so a new presenter is made for each request.
 */
package ru.quasalor.market.presentation.catalog.product.list;

import ru.quasalor.market.entity.catalog.Category;
import ru.quasalor.market.model.interactor.AccountInteractor;
import ru.quasalor.market.model.interactor.CartInteractor;
import ru.quasalor.market.model.interactor.CatalogInteractor;
import ru.quasalor.market.model.interactor.FavoriteInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;
import ru.quasalor.market.presentation._global.Paginator;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.FilterResponseSource;
import unnamed.Router2;

public final class ProductListPresenter__Factory implements Factory<ProductListPresenter> {
  @Override
  public ProductListPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    FilterResponseSource filterResponseSource0 = targetScope.getInstance(FilterResponseSource.class, "ru.quasalor.market.di.ProductFilterResponse");
    Category category1 = targetScope.getInstance(Category.class);
    AccountInteractor accountInteractor2 = targetScope.getInstance(AccountInteractor.class);
    CatalogInteractor catalogInteractor3 = targetScope.getInstance(CatalogInteractor.class);
    FavoriteInteractor favoriteInteractor4 = targetScope.getInstance(FavoriteInteractor.class);
    CartInteractor cartInteractor5 = targetScope.getInstance(CartInteractor.class);
    Router2 router2_6 = targetScope.getInstance(Router2.class);
    ErrorHandler errorHandler7 = targetScope.getInstance(ErrorHandler.class);
    // Paginator.Store is the nested Store type of Paginator and is resolved like any other class.
    // The scope must be able to supply it, or the lookup fails before the constructor runs.
    Paginator.Store paginator_Store8 = targetScope.getInstance(Paginator.Store.class);
    return new ProductListPresenter(filterResponseSource0, category1, accountInteractor2, catalogInteractor3, favoriteInteractor4, cartInteractor5, router2_6, errorHandler7, paginator_Store8);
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
