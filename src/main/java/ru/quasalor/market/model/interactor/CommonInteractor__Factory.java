/*
 * Toothpick factory for CommonInteractor. createInstance pulls the API, region and configuration
 * holders, Prefs and the scheduler provider from one scope and passes them to the constructor in
 * that order. It reports no scope, singleton or releasable annotation.
 */
package ru.quasalor.market.model.interactor;

import ru.quasalor.market.model.data.server.client.ConfigurationHolder;
import ru.quasalor.market.model.data.server.client.RegionHolder;
import ru.quasalor.market.model.data.storage.Prefs;

import unnamed.LsrApi;
import unnamed.SchedulerProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class CommonInteractor__Factory implements Factory<CommonInteractor> {
  @Override
  public CommonInteractor createInstance(Scope scope) {
    // getTargetScope returns the scope it was given, so all five lookups below go to the caller's
    // scope.
    Scope targetScope = getTargetScope(scope);
    LsrApi lsrApi0 = targetScope.getInstance(LsrApi.class);
    RegionHolder regionHolder1 = targetScope.getInstance(RegionHolder.class);
    ConfigurationHolder configurationHolder2 = targetScope.getInstance(ConfigurationHolder.class);
    Prefs prefs3 = targetScope.getInstance(Prefs.class);
    SchedulerProvider schedulerProvider4 = targetScope.getInstance(SchedulerProvider.class);
    return new CommonInteractor(lsrApi0, regionHolder1, configurationHolder2, prefs3, schedulerProvider4);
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
