/*
 * Builds SignRecoveryPasswordPresenter for Toothpick from four lookups in the requesting scope:
 * the phone string, the sign interactor, a Router2 and the error handler. Every annotation flag is
 * false, so the presenter is unscoped and a new one is built per request.
 */
package ru.quasalor.market.presentation.sign.recovery.password;

import ru.quasalor.market.model.interactor.SignInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;
import unnamed.Router2;

import toothpick.Factory;
import toothpick.Scope;

public final class SignRecoveryPasswordPresenter__Factory implements Factory<SignRecoveryPasswordPresenter> {
  @Override
  public SignRecoveryPasswordPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The phone is the scope's unnamed String binding, so the scope that builds this presenter
    // must hold an unnamed String carrying the phone.
    String phone0 = targetScope.getInstance(String.class);
    SignInteractor signInteractor1 = targetScope.getInstance(SignInteractor.class);
    Router2 router2 = targetScope.getInstance(Router2.class);
    ErrorHandler errorHandler3 = targetScope.getInstance(ErrorHandler.class);
    return new SignRecoveryPasswordPresenter(phone0, signInteractor1, router2, errorHandler3);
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
