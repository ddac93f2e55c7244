/*
 * Creates a ConfigurationHolder that needs only the scope's SchedulerProvider.
 */
package ru.quasalor.market.model.data.server.client;

import unnamed.SchedulerProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class ConfigurationHolder__Factory implements Factory<ConfigurationHolder> {
  @Override
  public ConfigurationHolder createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SchedulerProvider schedulerProvider0 = targetScope.getInstance(SchedulerProvider.class);
    return new ConfigurationHolder(schedulerProvider0);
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
