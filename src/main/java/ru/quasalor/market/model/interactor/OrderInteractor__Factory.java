/*
 * Builds an OrderInteractor for the Toothpick injector by fetching each constructor argument from
 * the scope given to createInstance and passing them on in the order fetched. getTargetScope keeps
 * resolution in the caller's scope. The annotation flags are all false, which marks the type as
 * unscoped, so the injector asks this factory for a new instance on each request instead of
 * caching one. If the scope cannot supply any of these types, the lookup fails and no
 * OrderInteractor is built.
 */
package ru.quasalor.market.model.interactor;

import ru.quasalor.market.model.data.server.cart.CartHolder;
import ru.quasalor.market.model.data.server.client.AuthHolder;
import ru.quasalor.market.model.data.server.client.ContractHolder;
import ru.quasalor.market.model.data.server.client.OrderFilterHolder;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.FileDownloadApi;
import unnamed.SchedulerProvider;
import unnamed.ServerApi;

public final class OrderInteractor__Factory implements Factory<OrderInteractor> {
  @Override
  public OrderInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CartHolder cartHolder0 = targetScope.getInstance(CartHolder.class);
    ContractHolder contractHolder1 = targetScope.getInstance(ContractHolder.class);
    OrderFilterHolder orderFilterHolder2 = targetScope.getInstance(OrderFilterHolder.class);
    AuthHolder authHolder3 = targetScope.getInstance(AuthHolder.class);
    ServerApi serverApi4 = targetScope.getInstance(ServerApi.class);
    FileDownloadApi fileDownloadApi5 = targetScope.getInstance(FileDownloadApi.class);
    // AuthHolder is looked up a second time for a separate constructor parameter. Both positions
    // receive whatever the scope binds to AuthHolder, and they are the same object only if that
    // binding hands back one shared instance.
    AuthHolder authHolder6 = targetScope.getInstance(AuthHolder.class);
    SchedulerProvider schedulerProvider7 = targetScope.getInstance(SchedulerProvider.class);
    return new OrderInteractor(cartHolder0, contractHolder1, orderFilterHolder2, authHolder3, serverApi4, fileDownloadApi5, authHolder6, schedulerProvider7);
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
