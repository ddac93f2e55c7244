/*
 * Tells Toothpick how to build an AccountInteractor. createInstance resolves each constructor
 * dependency from the scope it is handed and passes them in the constructor's parameter order.
 * getTargetScope returns that same scope, and every has…Annotation query answers false, so
 * Toothpick is told of no scope, singleton or releasable marking on the class.
 */
package ru.quasalor.market.model.interactor;

import ru.quasalor.market.model.data.server.client.AuthHolder;
import ru.quasalor.market.model.data.server.client.ContractHolder;
import ru.quasalor.market.model.data.server.client.RegionHolder;

import unnamed.LsrApi;
import unnamed.SchedulerProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class AccountInteractor__Factory implements Factory<AccountInteractor> {
  @Override
  public AccountInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // CommonInteractor is resolved through the same scope, so its own dependencies (LsrApi,
    // RegionHolder, ConfigurationHolder, Prefs and SchedulerProvider, per its factory) are looked
    // up there as well when it is built.
    CommonInteractor commonInteractor0 = targetScope.getInstance(CommonInteractor.class);
    LsrApi lsrApi1 = targetScope.getInstance(LsrApi.class);
    AuthHolder authHolder2 = targetScope.getInstance(AuthHolder.class);
    ContractHolder contractHolder3 = targetScope.getInstance(ContractHolder.class);
    RegionHolder regionHolder4 = targetScope.getInstance(RegionHolder.class);
    SchedulerProvider schedulerProvider5 = targetScope.getInstance(SchedulerProvider.class);
    return new AccountInteractor(commonInteractor0, lsrApi1, authHolder2, contractHolder3, regionHolder4, schedulerProvider5);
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
