/*
 * Toothpick factory for AppLauncher. It resolves a Router from the given scope, which
 * getTargetScope returns unchanged, and constructs the launcher with it. All annotation queries
 * answer false.
 */
package ru.quasalor.market.presentation;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.Router;

public final class AppLauncher__Factory implements Factory<AppLauncher> {
  @Override
  public AppLauncher createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Router router0 = targetScope.getInstance(Router.class);
    return new AppLauncher(router0);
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
