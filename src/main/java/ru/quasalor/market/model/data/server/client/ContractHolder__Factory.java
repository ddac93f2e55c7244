/*
 * Creates a ContractHolder from the scope's Prefs, where it saves and reads the selected contract
 * id.
 */
package ru.quasalor.market.model.data.server.client;

import ru.quasalor.market.model.data.storage.Prefs;

import toothpick.Factory;
import toothpick.Scope;

public final class ContractHolder__Factory implements Factory<ContractHolder> {
  @Override
  public ContractHolder createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Prefs prefs0 = targetScope.getInstance(Prefs.class);
    return new ContractHolder(prefs0);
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
