/*
 * Builds SubcategoryFilterPresenter for Toothpick from five scope lookups: a CategoryListResponse,
 * a ProductFilterResponse, a CatalogInteractor, a Router and an ErrorHandler, passed to the
 * constructor in that order.
 */
package ru.quasalor.market.presentation.catalog.filter.subcategory;

import ru.quasalor.market.entity.CategoryListResponse;
import ru.quasalor.market.entity.ProductFilterResponse;
import ru.quasalor.market.model.interactor.CatalogInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;
import unnamed.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class SubcategoryFilterPresenter__Factory implements Factory<SubcategoryFilterPresenter> {
  @Override
  public SubcategoryFilterPresenter createInstance(Scope scope) {
    // The two response objects are fetched from the scope like services, so they must be bound in
    // it, or in a scope it can see, before this presenter is requested.
    Scope targetScope = getTargetScope(scope);
    CategoryListResponse categoryListResponse0 = targetScope.getInstance(CategoryListResponse.class);
    ProductFilterResponse productFilterResponse1 = targetScope.getInstance(ProductFilterResponse.class);
    CatalogInteractor catalogInteractor2 = targetScope.getInstance(CatalogInteractor.class);
    Router router3 = targetScope.getInstance(Router.class);
    ErrorHandler errorHandler4 = targetScope.getInstance(ErrorHandler.class);
    return new SubcategoryFilterPresenter(categoryListResponse0, productFilterResponse1, catalogInteractor2, router3, errorHandler4);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All flags are false, so no scoping, singleton or releasable rule is attached to the new
   * presenter.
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
