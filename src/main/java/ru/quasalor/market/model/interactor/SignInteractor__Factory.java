/*
 * Toothpick factory for SignInteractor. createInstance resolves SignApi, Prefs, AuthHolder and
 * SchedulerProvider from the given scope and builds the interactor with them in that order.
 * getTargetScope passes the scope through, and no scope, singleton or releasable annotation is
 * reported.
 */
package ru.quasalor.market.model.interactor;

import ru.quasalor.market.model.data.server.client.AuthHolder;
import ru.quasalor.market.model.data.storage.Prefs;

import unnamed.SchedulerProvider;
import unnamed.SignApi;

import toothpick.Factory;
import toothpick.Scope;

public final class SignInteractor__Factory implements Factory<SignInteractor> {
  @Override
  public SignInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // SignApi is resolved here, while the other interactors' factories resolve LsrApi or
    // ServerApi.
    SignApi signApi0 = targetScope.getInstance(SignApi.class);
    Prefs prefs1 = targetScope.getInstance(Prefs.class);
    AuthHolder authHolder2 = targetScope.getInstance(AuthHolder.class);
    SchedulerProvider schedulerProvider3 = targetScope.getInstance(SchedulerProvider.class);
    return new SignInteractor(signApi0, prefs1, authHolder2, schedulerProvider3);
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
