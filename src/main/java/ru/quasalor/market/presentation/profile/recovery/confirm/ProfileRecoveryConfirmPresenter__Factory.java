/*
 * Builds a ProfileRecoveryConfirmPresenter for Toothpick from a PrimitiveWrapper<Long>, a
 * SignInteractor, a SchedulerProvider, a Router2 and an ErrorHandler, all taken from the calling
 * scope and passed in that order. Its wiring matches the email confirm factory, except that a
 * SignInteractor takes the place of the AccountInteractor. All flags return false, so nothing is
 * cached.
 */
package ru.quasalor.market.presentation.profile.recovery.confirm;

import ru.quasalor.market.di.PrimitiveWrapper;
import ru.quasalor.market.model.interactor.SignInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;

import unnamed.Router2;
import unnamed.SchedulerProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class ProfileRecoveryConfirmPresenter__Factory implements Factory<ProfileRecoveryConfirmPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public ProfileRecoveryConfirmPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Fetched by its raw class and cast to PrimitiveWrapper<Long> without a check. The Long type
    // is assumed, not verified, so the scope must bind a wrapper that holds a Long.
    PrimitiveWrapper<Long> primitiveWrapper0 = (PrimitiveWrapper<Long>) targetScope.getInstance(PrimitiveWrapper.class);
    SignInteractor signInteractor1 = targetScope.getInstance(SignInteractor.class);
    SchedulerProvider schedulerProvider2 = targetScope.getInstance(SchedulerProvider.class);
    Router2 router23 = targetScope.getInstance(Router2.class);
    ErrorHandler errorHandler4 = targetScope.getInstance(ErrorHandler.class);
    return new ProfileRecoveryConfirmPresenter(primitiveWrapper0, signInteractor1, schedulerProvider2, router23, errorHandler4);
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
