/*
 * Builds an EmailChangePresenter for Toothpick from an AccountInteractor, a Router2 and an
 * ErrorHandler found in the calling scope, passed in that order. getTargetScope returns its
 * argument, so resolution starts in whatever scope made the request. All annotation flags return
 * false, so Toothpick caches nothing and makes a new presenter for each request.
 */
package ru.quasalor.market.presentation.profile.email.change;

import ru.quasalor.market.model.interactor.AccountInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;

import unnamed.Router2;

import toothpick.Factory;
import toothpick.Scope;

public final class EmailChangePresenter__Factory implements Factory<EmailChangePresenter> {
  @Override
  public EmailChangePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Each lookup stands alone, and none depends on another's result.
    AccountInteractor accountInteractor0 = targetScope.getInstance(AccountInteractor.class);
    Router2 router21 = targetScope.getInstance(Router2.class);
    ErrorHandler errorHandler2 = targetScope.getInstance(ErrorHandler.class);
    return new EmailChangePresenter(accountInteractor0, router21, errorHandler2);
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
