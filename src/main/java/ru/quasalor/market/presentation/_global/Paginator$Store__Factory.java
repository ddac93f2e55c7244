/*
 * Toothpick factory for Paginator.Store. The store needs nothing from the scope, so createInstance
 * ignores it and calls the no-argument constructor each time it runs. getTargetScope returns the
 * given scope, and every annotation query is false.
 */
package ru.quasalor.market.presentation._global;

import toothpick.Factory;
import toothpick.Scope;

public final class Paginator$Store__Factory implements Factory<Paginator.Store> {
  @Override
  public Paginator.Store createInstance(Scope scope) {
    return new Paginator.Store();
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
