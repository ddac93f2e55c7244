/*
 * Builds an EmailChangeConfirmPresenter for Toothpick from a PrimitiveWrapper<Long>, an
 * AccountInteractor, a SchedulerProvider, a Router2 and an ErrorHandler, all taken from the
 * calling scope and passed in that order. Every flag is false, so each request makes a new
 * presenter and none is kept.
 */
package ru.quasalor.market.presentation.profile.email.change.confirm;

import ru.quasalor.market.di.PrimitiveWrapper;
import ru.quasalor.market.model.interactor.AccountInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;

import unnamed.Router2;
import unnamed.SchedulerProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class EmailChangeConfirmPresenter__Factory implements Factory<EmailChangeConfirmPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public EmailChangeConfirmPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The scope is asked for the raw PrimitiveWrapper class, and the result is cast to
    // PrimitiveWrapper<Long>. Erasure makes the cast unchecked, so a wrapper of another type would
    // pass here and fail only where its value is read as a Long.
    PrimitiveWrapper<Long> primitiveWrapper0 = (PrimitiveWrapper<Long>) targetScope.getInstance(PrimitiveWrapper.class);
    AccountInteractor accountInteractor1 = targetScope.getInstance(AccountInteractor.class);
    SchedulerProvider schedulerProvider2 = targetScope.getInstance(SchedulerProvider.class);
    Router2 router23 = targetScope.getInstance(Router2.class);
    ErrorHandler errorHandler4 = targetScope.getInstance(ErrorHandler.class);
    return new EmailChangeConfirmPresenter(primitiveWrapper0, accountInteractor1, schedulerProvider2, router23, errorHandler4);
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
