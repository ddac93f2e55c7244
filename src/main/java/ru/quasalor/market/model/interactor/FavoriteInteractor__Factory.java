/*
 * Toothpick factory for FavoriteInteractor. createInstance resolves AccountInteractor, the API,
 * the auth and favorites holders and the scheduler provider from the unchanged target scope, and
 * then calls the constructor. All annotation queries answer false.
 */
package ru.quasalor.market.model.interactor;

import ru.quasalor.market.model.data.server.client.AuthHolder;
import ru.quasalor.market.model.data.server.client.FavoritesHolder;

import unnamed.LsrApi;
import unnamed.SchedulerProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class FavoriteInteractor__Factory implements Factory<FavoriteInteractor> {
  @Override
  public FavoriteInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolving AccountInteractor here also draws on CommonInteractor and the holders its own
    // factory asks for.
    AccountInteractor accountInteractor0 = targetScope.getInstance(AccountInteractor.class);
    LsrApi lsrApi1 = targetScope.getInstance(LsrApi.class);
    AuthHolder authHolder2 = targetScope.getInstance(AuthHolder.class);
    FavoritesHolder favoritesHolder3 = targetScope.getInstance(FavoritesHolder.class);
    SchedulerProvider schedulerProvider4 = targetScope.getInstance(SchedulerProvider.class);
    return new FavoriteInteractor(accountInteractor0, lsrApi1, authHolder2, favoritesHolder3, schedulerProvider4);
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
