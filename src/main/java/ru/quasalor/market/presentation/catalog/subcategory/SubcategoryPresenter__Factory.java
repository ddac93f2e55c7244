/*
 * Lets Toothpick create SubcategoryPresenter from a Category, a CatalogInteractor, a Router2 and
 * an ErrorHandler, each fetched from the scope and passed in that order.
 */
package ru.quasalor.market.presentation.catalog.subcategory;

import ru.quasalor.market.entity.catalog.Category;
import ru.quasalor.market.model.interactor.CatalogInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;
import toothpick.Factory;
import toothpick.Scope;
import unnamed.Router2;

public final class SubcategoryPresenter__Factory implements Factory<SubcategoryPresenter> {
  @Override
  public SubcategoryPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Category is a data value fetched by class, so the scope must bind the category to open
    // before the presenter is requested.
    Category category0 = targetScope.getInstance(Category.class);
    CatalogInteractor catalogInteractor1 = targetScope.getInstance(CatalogInteractor.class);
    Router2 router22 = targetScope.getInstance(Router2.class);
    ErrorHandler errorHandler3 = targetScope.getInstance(ErrorHandler.class);
    return new SubcategoryPresenter(category0, catalogInteractor1, router22, errorHandler3);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All flags are false, so no scope, singleton or releasable rule is attached.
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
