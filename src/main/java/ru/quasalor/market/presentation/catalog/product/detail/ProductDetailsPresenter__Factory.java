package ru.quasalor.market.presentation.catalog.product.detail;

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
    AccountInteractor accountInteractor0 = targetScope.getInstance(AccountInteractor.class);
    CatalogInteractor catalogInteractor1 = targetScope.getInstance(CatalogInteractor.class);
    FavoriteInteractor favoriteInteractor2 = targetScope.getInstance(FavoriteInteractor.class);
    CartInteractor cartInteractor3 = targetScope.getInstance(CartInteractor.class);
    Router router4 = targetScope.getInstance(Router.class);
    ErrorHandler errorHandler5 = targetScope.getInstance(ErrorHandler.class);
    return new ProductDetailsPresenter(accountInteractor0, catalogInteractor1, favoriteInteractor2, cartInteractor3, router4, errorHandler5);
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
