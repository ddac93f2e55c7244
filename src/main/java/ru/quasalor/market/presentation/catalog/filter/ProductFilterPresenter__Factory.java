/*
 * Creates a ProductFilterPresenter for Toothpick by resolving its seven constructor arguments from
 * the scope handed to createInstance, in the order the constructor takes them. One argument comes
 * from a named binding and the other six from plain type lookups, so the scope tree must provide
 * all of them before the presenter can be built. getTargetScope returns the caller's scope. Every
 * annotation flag is false, so each request makes a new presenter instead of reusing one.
 */
package ru.quasalor.market.presentation.catalog.filter;

import ru.quasalor.market.entity.catalog.Category;
import ru.quasalor.market.model.interactor.CatalogInteractor;
import ru.quasalor.market.model.interactor.FilterInteractor;
import ru.quasalor.market.model.system.ResourceManager;
import ru.quasalor.market.presentation._global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.FilterResponseSource;
import unnamed.Router2;

public final class ProductFilterPresenter__Factory implements Factory<ProductFilterPresenter> {
  @Override
  public ProductFilterPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This FilterResponseSource is looked up by the name "ru.quasalor.market.di.ProductFilterResponse".
    // An unnamed binding of the same type will not satisfy it, so the named binding must exist in
    // this scope or an ancestor.
    FilterResponseSource filterResponseSource0 = targetScope.getInstance(FilterResponseSource.class, "ru.quasalor.market.di.ProductFilterResponse");
    // Category is a plain type lookup, so the presenter works on whatever Category the nearest
    // scope binds. No fallback value is chosen here.
    Category category1 = targetScope.getInstance(Category.class);
    CatalogInteractor catalogInteractor2 = targetScope.getInstance(CatalogInteractor.class);
    FilterInteractor filterInteractor3 = targetScope.getInstance(FilterInteractor.class);
    ResourceManager resourceManager4 = targetScope.getInstance(ResourceManager.class);
    Router2 router2_5 = targetScope.getInstance(Router2.class);
    ErrorHandler errorHandler6 = targetScope.getInstance(ErrorHandler.class);
    return new ProductFilterPresenter(filterResponseSource0, category1, catalogInteractor2, filterInteractor3, resourceManager4, router2_5, errorHandler6);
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
