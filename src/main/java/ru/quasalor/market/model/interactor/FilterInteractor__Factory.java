/*
 * Toothpick factory for FilterInteractor. It resolves AccountInteractor, LsrApi, AuthHolder and
 * SchedulerProvider from the scope given to it, since getTargetScope passes that scope through,
 * and hands them to the constructor. No scope, singleton or releasable annotation is reported.
 */
package ru.quasalor.market.model.interactor;

import ru.quasalor.market.model.data.server.client.AuthHolder;

import unnamed.LsrApi;
import unnamed.SchedulerProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class FilterInteractor__Factory implements Factory<FilterInteractor> {
  @Override
  public FilterInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AccountInteractor accountInteractor0 = targetScope.getInstance(AccountInteractor.class);
    LsrApi lsrApi1 = targetScope.getInstance(LsrApi.class);
    AuthHolder authHolder2 = targetScope.getInstance(AuthHolder.class);
    SchedulerProvider schedulerProvider3 = targetScope.getInstance(SchedulerProvider.class);
    return new FilterInteractor(accountInteractor0, lsrApi1, authHolder2, schedulerProvider3);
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
