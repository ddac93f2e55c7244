/*
 * Toothpick factory for PromotionInteractor. createInstance looks up AccountInteractor, the API,
 * ConfigurationHolder, AuthHolder and SchedulerProvider in the scope it is given, which
 * getTargetScope returns as is, and passes them to the constructor in that order. All five
 * annotation queries answer false.
 */
package ru.quasalor.market.model.interactor;

import ru.quasalor.market.model.data.server.client.AuthHolder;
import ru.quasalor.market.model.data.server.client.ConfigurationHolder;

import unnamed.LsrApi;
import unnamed.SchedulerProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class PromotionInteractor__Factory implements Factory<PromotionInteractor> {
  @Override
  public PromotionInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // AccountInteractor is resolved from this scope like the rest, so its own chain of
    // dependencies is resolved there too.
    AccountInteractor accountInteractor0 = targetScope.getInstance(AccountInteractor.class);
    LsrApi lsrApi1 = targetScope.getInstance(LsrApi.class);
    ConfigurationHolder configurationHolder2 = targetScope.getInstance(ConfigurationHolder.class);
    AuthHolder authHolder3 = targetScope.getInstance(AuthHolder.class);
    SchedulerProvider schedulerProvider4 = targetScope.getInstance(SchedulerProvider.class);
    return new PromotionInteractor(accountInteractor0, lsrApi1, configurationHolder2, authHolder3, schedulerProvider4);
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
