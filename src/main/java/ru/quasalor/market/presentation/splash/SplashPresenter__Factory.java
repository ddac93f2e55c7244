/*
 * Builds SplashPresenter for Toothpick from the session and common interactors, a Router and the
 * error handler, all looked up in the requesting scope. Unlike the sign-flow presenters, it takes
 * Router, not Router2. With every annotation flag false, Toothpick builds a new presenter per
 * request.
 */
package ru.quasalor.market.presentation.splash;

import ru.quasalor.market.model.interactor.CommonInteractor;
import ru.quasalor.market.model.interactor.SessionInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.Router;

public final class SplashPresenter__Factory implements Factory<SplashPresenter> {
  @Override
  public SplashPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SessionInteractor sessionInteractor0 = targetScope.getInstance(SessionInteractor.class);
    CommonInteractor commonInteractor1 = targetScope.getInstance(CommonInteractor.class);
    Router router2 = targetScope.getInstance(Router.class);
    ErrorHandler errorHandler3 = targetScope.getInstance(ErrorHandler.class);
    return new SplashPresenter(sessionInteractor0, commonInteractor1, router2, errorHandler3);
  }

  /**
   * Returning the scope unchanged means the lookups above run in whichever scope requested the
   * presenter.
   */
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
