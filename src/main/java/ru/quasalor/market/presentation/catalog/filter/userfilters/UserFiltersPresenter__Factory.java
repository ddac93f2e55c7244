/*
 * Creates UserFiltersPresenter for Toothpick, pulling a UserFilterResponse, a Category, a
 * FilterInteractor, a Router, a ResourceManager and an ErrorHandler from the scope and passing
 * them, in that order, to its constructor.
 */
package ru.quasalor.market.presentation.catalog.filter.userfilters;

import ru.quasalor.market.entity.UserFilterResponse;
import ru.quasalor.market.entity.catalog.Category;
import ru.quasalor.market.model.interactor.FilterInteractor;
import ru.quasalor.market.model.system.ResourceManager;
import ru.quasalor.market.presentation._global.ErrorHandler;
import unnamed.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class UserFiltersPresenter__Factory implements Factory<UserFiltersPresenter> {
  @Override
  public UserFiltersPresenter createInstance(Scope scope) {
    // Category and UserFilterResponse are looked up by class alone, so each resolves to the
    // binding for that class visible from the scope, which has to exist before createInstance is
    // called.
    Scope targetScope = getTargetScope(scope);
    UserFilterResponse userFilterResponse0 = targetScope.getInstance(UserFilterResponse.class);
    Category category1 = targetScope.getInstance(Category.class);
    FilterInteractor filterInteractor2 = targetScope.getInstance(FilterInteractor.class);
    Router router3 = targetScope.getInstance(Router.class);
    ResourceManager resourceManager4 = targetScope.getInstance(ResourceManager.class);
    ErrorHandler errorHandler5 = targetScope.getInstance(ErrorHandler.class);
    return new UserFiltersPresenter(userFilterResponse0, category1, filterInteractor2, router3, resourceManager4, errorHandler5);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Each flag answers false, so the presenter is neither scoped, singleton nor releasable.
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
