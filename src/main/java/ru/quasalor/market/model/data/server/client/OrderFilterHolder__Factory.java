/*
 * Creates an OrderFilterHolder through its no-argument constructor, starting from an empty filter.
 */
package ru.quasalor.market.model.data.server.client;

import toothpick.Factory;
import toothpick.Scope;

public final class OrderFilterHolder__Factory implements Factory<OrderFilterHolder> {
  @Override
  public OrderFilterHolder createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new OrderFilterHolder();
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
