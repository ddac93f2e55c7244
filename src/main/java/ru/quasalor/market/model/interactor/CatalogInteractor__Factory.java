/*
 * Toothpick factory for CatalogInteractor. It resolves the API, auth holder, AccountInteractor and
 * scheduler provider from the given scope, which getTargetScope passes through unchanged. Every
 * annotation query returns false.
 */
package ru.quasalor.market.model.interactor;

import ru.quasalor.market.model.data.server.client.AuthHolder;

import unnamed.LsrApi;
import unnamed.SchedulerProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class CatalogInteractor__Factory implements Factory<CatalogInteractor> {
  @Override
  public CatalogInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    LsrApi lsrApi0 = targetScope.getInstance(LsrApi.class);
    AuthHolder authHolder1 = targetScope.getInstance(AuthHolder.class);
    // CatalogInteractor uses AccountInteractor only to read the current contract when it marks
    // products and product details.
    AccountInteractor accountInteractor2 = targetScope.getInstance(AccountInteractor.class);
    SchedulerProvider schedulerProvider3 = targetScope.getInstance(SchedulerProvider.class);
    return new CatalogInteractor(lsrApi0, authHolder1, accountInteractor2, schedulerProvider3);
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
