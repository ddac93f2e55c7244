/*
 * Lets Toothpick create SaveUserFilterPresenter from a String, a Category, a
 * ProductFilterResponse, a FilterInteractor, a ResourceManager and an ErrorHandler, all taken from
 * the scope in the constructor's order.
 */
package ru.quasalor.market.presentation.catalog.filter.userfilters.save;

import ru.quasalor.market.entity.ProductFilterResponse;
import ru.quasalor.market.entity.catalog.Category;
import ru.quasalor.market.model.interactor.FilterInteractor;
import ru.quasalor.market.model.system.ResourceManager;
import ru.quasalor.market.presentation._global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class SaveUserFilterPresenter__Factory implements Factory<SaveUserFilterPresenter> {
  @Override
  public SaveUserFilterPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The String is found by its class alone, with no name qualifier, so whichever String binding
    // the scope exposes becomes the first constructor argument.
    String string0 = targetScope.getInstance(String.class);
    Category category1 = targetScope.getInstance(Category.class);
    // The filter response and the category are likewise data values that must already be bound in
    // the scope.
    ProductFilterResponse productFilterResponse2 = targetScope.getInstance(ProductFilterResponse.class);
    FilterInteractor filterInteractor3 = targetScope.getInstance(FilterInteractor.class);
    ResourceManager resourceManager4 = targetScope.getInstance(ResourceManager.class);
    ErrorHandler errorHandler5 = targetScope.getInstance(ErrorHandler.class);
    return new SaveUserFilterPresenter(string0, category1, productFilterResponse2, filterInteractor3, resourceManager4, errorHandler5);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All flags are false, so nothing scopes, caches or releases the presenter.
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
