/*
 * Creates a RegionHolder through its no-argument constructor; nothing comes from the scope.
 */
package ru.quasalor.market.model.data.server.client;

import toothpick.Factory;
import toothpick.Scope;

public final class RegionHolder__Factory implements Factory<RegionHolder> {
  @Override
  public RegionHolder createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The new holder has no region yet, so currentRegion must not be read before setRegion.
    return new RegionHolder();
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
