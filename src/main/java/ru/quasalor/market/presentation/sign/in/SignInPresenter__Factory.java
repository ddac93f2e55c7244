/*
 * Builds a SignInPresenter for Toothpick from three interactors, a Router2, a ResourceManager and
 * an ErrorHandler, all resolved in the calling scope and passed in constructor order.
 * getTargetScope returns its argument, so lookups start in whichever scope made the request. All
 * five flags return false, so Toothpick treats the presenter as unscoped and uncached and builds a
 * new one for each request.
 */
package ru.quasalor.market.presentation.sign.in;

import ru.quasalor.market.model.interactor.AccountInteractor;
import ru.quasalor.market.model.interactor.CommonInteractor;
import ru.quasalor.market.model.interactor.SignInteractor;
import ru.quasalor.market.model.system.ResourceManager;
import ru.quasalor.market.presentation._global.ErrorHandler;
import unnamed.Router2;

import toothpick.Factory;
import toothpick.Scope;

public final class SignInPresenter__Factory implements Factory<SignInPresenter> {
  @Override
  public SignInPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookups are independent, and each local's trailing digit marks its argument position.
    SignInteractor signInteractor0 = targetScope.getInstance(SignInteractor.class);
    CommonInteractor commonInteractor1 = targetScope.getInstance(CommonInteractor.class);
    AccountInteractor accountInteractor2 = targetScope.getInstance(AccountInteractor.class);
    Router2 router3 = targetScope.getInstance(Router2.class);
    ResourceManager resourceManager4 = targetScope.getInstance(ResourceManager.class);
    ErrorHandler errorHandler5 = targetScope.getInstance(ErrorHandler.class);
    return new SignInPresenter(signInteractor0, commonInteractor1, accountInteractor2, router3, resourceManager4, errorHandler5);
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
