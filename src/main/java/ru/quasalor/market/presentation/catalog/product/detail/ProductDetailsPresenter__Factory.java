/*
 * Creates ProductDetailsPresenter for Toothpick: createInstance resolves a ProductShort, then the
 * account, catalog, favorite and cart interactors, a Router and an ErrorHandler, and passes all
 * seven to the constructor in that order.
 */
package ru.quasalor.market.presentation.catalog.product.detail;

import ru.quasalor.market.entity.catalog.ProductShort;
import ru.quasalor.market.model.interactor.AccountInteractor;
import ru.quasalor.market.model.interactor.CartInteractor;
import ru.quasalor.market.model.interactor.CatalogInteractor;
import ru.quasalor.market.model.interactor.FavoriteInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;
import toothpick.Factory;
import toothpick.Scope;
import unnamed.Router;

public final class ProductDetailsPresenter__Factory implements Factory<ProductDetailsPresenter> {
  @Override
  public ProductDetailsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The ProductShort is a data value resolved by class with no name, so the scope must already
    // hold an unnamed ProductShort binding for the product to show.
    ProductShort productShort0 = targetScope.getInstance(ProductShort.class);
    AccountInteractor accountInteractor1 = targetScope.getInstance(AccountInteractor.class);
    CatalogInteractor catalogInteractor2 = targetScope.getInstance(CatalogInteractor.class);
    FavoriteInteractor favoriteInteractor3 = targetScope.getInstance(FavoriteInteractor.class);
    CartInteractor cartInteractor4 = targetScope.getInstance(CartInteractor.class);
    Router router5 = targetScope.getInstance(Router.class);
    ErrorHandler errorHandler6 = targetScope.getInstance(ErrorHandler.class);
    return new ProductDetailsPresenter(productShort0, accountInteractor1, catalogInteractor2, favoriteInteractor3, cartInteractor4, router5, errorHandler6);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag is false, so the presenter is created anew on each request with no scope, singleton
   * or releasable rule.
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
