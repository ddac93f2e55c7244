/*
 * Builds a ProfileMainPresenter for Toothpick from three interactors, a ResourceManager, a Router2
 * and an ErrorHandler, each resolved in the calling scope. The lookups are independent, and their
 * order and the numeric suffix on each local follow the constructor's parameter list. Every type
 * differs, so a mismatched argument order would not compile. All flags return false, so Toothpick
 * neither scopes nor caches the presenter and builds a new one per request.
 */
package ru.quasalor.market.presentation.profile.main;

import ru.quasalor.market.model.interactor.AccountInteractor;
import ru.quasalor.market.model.interactor.CommonInteractor;
import ru.quasalor.market.model.interactor.SessionInteractor;
import ru.quasalor.market.model.system.ResourceManager;
import ru.quasalor.market.presentation._global.ErrorHandler;

import unnamed.Router2;

import toothpick.Factory;
import toothpick.Scope;

public final class ProfileMainPresenter__Factory implements Factory<ProfileMainPresenter> {
  @Override
  public ProfileMainPresenter createInstance(Scope scope) {
    // Resolution starts in the scope passed in, because getTargetScope returns it unchanged.
    Scope targetScope = getTargetScope(scope);
    AccountInteractor accountInteractor0 = targetScope.getInstance(AccountInteractor.class);
    CommonInteractor commonInteractor1 = targetScope.getInstance(CommonInteractor.class);
    SessionInteractor sessionInteractor2 = targetScope.getInstance(SessionInteractor.class);
    ResourceManager resourceManager3 = targetScope.getInstance(ResourceManager.class);
    Router2 router24 = targetScope.getInstance(Router2.class);
    ErrorHandler errorHandler5 = targetScope.getInstance(ErrorHandler.class);
    return new ProfileMainPresenter(accountInteractor0, commonInteractor1, sessionInteractor2, resourceManager3, router24, errorHandler5);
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
