/*
 * Toothpick factory for ErrorHandler. createInstance resolves Router, ResourceManager and
 * SchedulerProvider from the scope it gets, and getTargetScope returns that scope unchanged. It
 * then builds the handler. Every annotation query reports false.
 */
package ru.quasalor.market.presentation._global;

import ru.quasalor.market.model.system.ResourceManager;

import unnamed.Router;
import unnamed.SchedulerProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class ErrorHandler__Factory implements Factory<ErrorHandler> {
  @Override
  public ErrorHandler createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Router router0 = targetScope.getInstance(Router.class);
    // ResourceManager is itself resolved from this scope, which brings in its Context and
    // ConfigurationHolder.
    ResourceManager resourceManager1 = targetScope.getInstance(ResourceManager.class);
    SchedulerProvider schedulerProvider2 = targetScope.getInstance(SchedulerProvider.class);
    return new ErrorHandler(router0, resourceManager1, schedulerProvider2);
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
