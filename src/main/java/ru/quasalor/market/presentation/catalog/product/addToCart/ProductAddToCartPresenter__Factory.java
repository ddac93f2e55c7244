/*
 * Lets Toothpick build ProductAddToCartPresenter from a ProductShort, a CartInteractor and an
 * ErrorHandler, each resolved from the scope passed to createInstance.
 */
package ru.quasalor.market.presentation.catalog.product.addToCart;

import ru.quasalor.market.entity.catalog.ProductShort;
import ru.quasalor.market.model.interactor.CartInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;
import toothpick.Factory;
import toothpick.Scope;

public final class ProductAddToCartPresenter__Factory implements Factory<ProductAddToCartPresenter> {
  @Override
  public ProductAddToCartPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The ProductShort comes from the scope like a service, so the product to add must be bound
    // there before the presenter is requested.
    ProductShort productShort0 = targetScope.getInstance(ProductShort.class);
    CartInteractor cartInteractor1 = targetScope.getInstance(CartInteractor.class);
    ErrorHandler errorHandler2 = targetScope.getInstance(ErrorHandler.class);
    return new ProductAddToCartPresenter(productShort0, cartInteractor1, errorHandler2);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All flags are false, so no scope or singleton rule applies.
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
