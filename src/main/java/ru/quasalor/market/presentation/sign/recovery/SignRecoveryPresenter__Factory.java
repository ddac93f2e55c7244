/*
 * Builds SignRecoveryPresenter for Toothpick by pulling a Router2 and a ResourceManager from the
 * scope it is asked in, then passing them to the constructor in that order. The remaining methods
 * report no scope, singleton or releasable annotation, so each request gets a new presenter
 * resolved against the caller's scope.
 */
package ru.quasalor.market.presentation.sign.recovery;

import ru.quasalor.market.model.system.ResourceManager;
import unnamed.Router2;

import toothpick.Factory;
import toothpick.Scope;

public final class SignRecoveryPresenter__Factory implements Factory<SignRecoveryPresenter> {
  @Override
  public SignRecoveryPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Router2 router0 = targetScope.getInstance(Router2.class);
    ResourceManager resourceManager1 = targetScope.getInstance(ResourceManager.class);
    return new SignRecoveryPresenter(router0, resourceManager1);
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
