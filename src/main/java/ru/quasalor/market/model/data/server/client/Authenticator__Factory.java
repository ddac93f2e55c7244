/*
 * Creates the Authenticator that OkHttpClientFactory.createClient passes into its clients, using
 * the AuthHolder from the requesting scope.
 */
package ru.quasalor.market.model.data.server.client;

import toothpick.Factory;
import toothpick.Scope;

public final class Authenticator__Factory implements Factory<Authenticator> {
  @Override
  public Authenticator createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolving AuthHolder also resolves its Router, Prefs and SignApi.
    AuthHolder authHolder0 = targetScope.getInstance(AuthHolder.class);
    return new Authenticator(authHolder0);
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
