/*
 * Creates Prefs from the Context in the requesting scope.
 */
package ru.quasalor.market.model.data.storage;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class Prefs__Factory implements Factory<Prefs> {
  @Override
  public Prefs createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // AuthHolder__Factory and ContractHolder__Factory also fetch Prefs; with no singleton flag
    // here, they share one Prefs only if the scope binds it that way.
    Context context0 = targetScope.getInstance(Context.class);
    return new Prefs(context0);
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
