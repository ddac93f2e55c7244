/*
 * Toothpick factory for CartInteractor. createInstance looks up the holders, the API and the
 * scheduler provider in the scope it is given, which getTargetScope returns unchanged, and then
 * calls the constructor. All annotation queries answer false.
 */
package ru.quasalor.market.model.interactor;

import ru.quasalor.market.model.data.server.cart.CartHolder;
import ru.quasalor.market.model.data.server.client.AuthHolder;
import ru.quasalor.market.model.data.server.client.ContractHolder;

import unnamed.LsrApi;
import unnamed.SchedulerProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class CartInteractor__Factory implements Factory<CartInteractor> {
  @Override
  public CartInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // These are the holder instances that CartInteractor's constructor writes its empty cart into
    // and subscribes to, so it acts on whatever CartHolder and ContractHolder this scope supplies.
    CartHolder cartHolder0 = targetScope.getInstance(CartHolder.class);
    ContractHolder contractHolder1 = targetScope.getInstance(ContractHolder.class);
    LsrApi lsrApi2 = targetScope.getInstance(LsrApi.class);
    AuthHolder authHolder3 = targetScope.getInstance(AuthHolder.class);
    SchedulerProvider schedulerProvider4 = targetScope.getInstance(SchedulerProvider.class);
    return new CartInteractor(cartHolder0, contractHolder1, lsrApi2, authHolder3, schedulerProvider4);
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
