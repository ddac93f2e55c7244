/*
 * Creates an AuthHolder from the scope's Router, Prefs and SignApi, fetched in the constructor's
 * order.
 */
package ru.quasalor.market.model.data.server.client;

import ru.quasalor.market.model.data.storage.Prefs;

import unnamed.Router;
import unnamed.SignApi;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthHolder__Factory implements Factory<AuthHolder> {
  @Override
  public AuthHolder createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Router router0 = targetScope.getInstance(Router.class);
    Prefs prefs1 = targetScope.getInstance(Prefs.class);
    // Authenticator__Factory needs an AuthHolder, so whatever supplies SignApi must not need an
    // Authenticator, or resolving one would loop back to the other.
    SignApi signApi2 = targetScope.getInstance(SignApi.class);
    return new AuthHolder(router0, prefs1, signApi2);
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
