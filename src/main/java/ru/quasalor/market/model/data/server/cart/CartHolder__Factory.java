/*
 * Creates a CartHolder around the ContractHolder found in the requesting scope. This factory flags
 * no singleton, so whether the holders share state depends on how the scope binds ContractHolder.
 */
package ru.quasalor.market.model.data.server.cart;

import ru.quasalor.market.model.data.server.client.ContractHolder;

import toothpick.Factory;
import toothpick.Scope;

public final class CartHolder__Factory implements Factory<CartHolder> {
  @Override
  public CartHolder createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ContractHolder contractHolder0 = targetScope.getInstance(ContractHolder.class);
    return new CartHolder(contractHolder0);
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
