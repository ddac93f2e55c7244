/*
 * Supplies EditUserFilterPresenter to Toothpick by resolving seven constructor arguments from the
 * scope: an LsrUserProductFilter, a Category, a CatalogInteractor, a FilterInteractor, a
 * ResourceManager, a Router2 and an ErrorHandler.
 */
package ru.quasalor.market.presentation.catalog.filter.userfilters.edit;

import ru.quasalor.market.entity.LsrUserProductFilter;
import ru.quasalor.market.entity.catalog.Category;
import ru.quasalor.market.model.interactor.CatalogInteractor;
import ru.quasalor.market.model.interactor.FilterInteractor;
import ru.quasalor.market.model.system.ResourceManager;
import ru.quasalor.market.presentation._global.ErrorHandler;
import unnamed.Router2;

import toothpick.Factory;
import toothpick.Scope;

public final class EditUserFilterPresenter__Factory implements Factory<EditUserFilterPresenter> {
  @Override
  public EditUserFilterPresenter createInstance(Scope scope) {
    // The filter and the category are data values, not services, yet they are resolved like the
    // others, so the scope has to hold bindings for both classes before this presenter is
    // requested.
    Scope targetScope = getTargetScope(scope);
    LsrUserProductFilter lsrUserProductFilter0 = targetScope.getInstance(LsrUserProductFilter.class);
    Category category1 = targetScope.getInstance(Category.class);
    CatalogInteractor catalogInteractor2 = targetScope.getInstance(CatalogInteractor.class);
    FilterInteractor filterInteractor3 = targetScope.getInstance(FilterInteractor.class);
    ResourceManager resourceManager4 = targetScope.getInstance(ResourceManager.class);
    Router2 router25 = targetScope.getInstance(Router2.class);
    ErrorHandler errorHandler6 = targetScope.getInstance(ErrorHandler.class);
    return new EditUserFilterPresenter(lsrUserProductFilter0, category1, catalogInteractor2, filterInteractor3, resourceManager4, router25, errorHandler6);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * No annotation flag is set, so Toothpick attaches no scope, singleton or releasable rule, and
   * createInstance builds a new presenter every time.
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
