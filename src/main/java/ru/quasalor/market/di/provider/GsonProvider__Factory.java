/*
 * Creates a GsonProvider through its no-argument constructor, so no dependency is fetched from the
 * scope.
 */
package ru.quasalor.market.di.provider;

import toothpick.Factory;
import toothpick.Scope;

public final class GsonProvider__Factory implements Factory<GsonProvider> {
  @Override
  public GsonProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new GsonProvider();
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
