/*
 * Toothpick factory for SessionInteractor. Its only dependency, Prefs, is looked up in the scope
 * passed to createInstance, which getTargetScope returns unchanged. Every annotation query reports
 * false.
 */
package ru.quasalor.market.model.interactor;

import ru.quasalor.market.model.data.storage.Prefs;

import toothpick.Factory;
import toothpick.Scope;

public final class SessionInteractor__Factory implements Factory<SessionInteractor> {
  @Override
  public SessionInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Prefs prefs0 = targetScope.getInstance(Prefs.class);
    return new SessionInteractor(prefs0);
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
