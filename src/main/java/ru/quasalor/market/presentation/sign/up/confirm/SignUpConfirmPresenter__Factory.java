/*
 * Builds SignUpConfirmPresenter for Toothpick from five lookups in constructor order: a time-stamp
 * wrapper, the sign interactor, schedulers, a Router2 and the error handler. With every annotation
 * flag false, each request gets a new presenter resolved from the scope that asked for it.
 */
package ru.quasalor.market.presentation.sign.up.confirm;

import ru.quasalor.market.di.PrimitiveWrapper;
import ru.quasalor.market.model.interactor.SignInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;
import unnamed.Router2;
import unnamed.SchedulerProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class SignUpConfirmPresenter__Factory implements Factory<SignUpConfirmPresenter> {
  @Override
  public SignUpConfirmPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Only the raw PrimitiveWrapper class keys this lookup, so its type argument is not checked
    // here; the requesting scope must bind a wrapper of Long.
    PrimitiveWrapper<Long> timeLeftStampWrapper0 = targetScope.getInstance(PrimitiveWrapper.class);
    SignInteractor signInteractor1 = targetScope.getInstance(SignInteractor.class);
    SchedulerProvider schedulers2 = targetScope.getInstance(SchedulerProvider.class);
    Router2 router3 = targetScope.getInstance(Router2.class);
    ErrorHandler errorHandler4 = targetScope.getInstance(ErrorHandler.class);
    return new SignUpConfirmPresenter(timeLeftStampWrapper0, signInteractor1, schedulers2, router3, errorHandler4);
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
