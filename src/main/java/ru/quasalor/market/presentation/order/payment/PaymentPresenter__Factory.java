/*
 * Builds a PaymentPresenter for Toothpick from a String, a Router2 and an ErrorHandler taken from
 * the calling scope. All flags return false, so each request constructs a new presenter and none
 * is cached.
 */
package ru.quasalor.market.presentation.order.payment;

import ru.quasalor.market.presentation._global.ErrorHandler;
import unnamed.Router2;

import toothpick.Factory;
import toothpick.Scope;

public final class PaymentPresenter__Factory implements Factory<PaymentPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public PaymentPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Whatever String is bound without a name in this scope is what the presenter receives, so the
    // scope must bind the String meant for this presenter.
    String string0 = targetScope.getInstance(String.class);
    Router2 router21 = targetScope.getInstance(Router2.class);
    ErrorHandler errorHandler2 = targetScope.getInstance(ErrorHandler.class);
    return new PaymentPresenter(string0, router21, errorHandler2);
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
