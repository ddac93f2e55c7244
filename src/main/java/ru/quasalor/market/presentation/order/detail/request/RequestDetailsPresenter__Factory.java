/*
 * Creates a RequestDetailsPresenter for Toothpick from ten values fetched from the caller's scope.
 * These are an Order, region, auth and contract holders, two interactors, an ErrorHandler, a
 * ResourceManager, and both the Router and Router2 types. The values go to the constructor in
 * exactly the order they are looked up. getTargetScope returns the given scope, and every
 * annotation flag is false, so no instance is kept and each request creates a new presenter.
 */
package ru.quasalor.market.presentation.order.detail.request;

import ru.quasalor.market.entity.order.Order;
import ru.quasalor.market.model.data.server.client.AuthHolder;
import ru.quasalor.market.model.data.server.client.ContractHolder;
import ru.quasalor.market.model.data.server.client.RegionHolder;
import ru.quasalor.market.model.interactor.CommonInteractor;
import ru.quasalor.market.model.interactor.OrderInteractor;
import ru.quasalor.market.model.system.ResourceManager;
import ru.quasalor.market.presentation._global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.Router;
import unnamed.Router2;

public final class RequestDetailsPresenter__Factory implements Factory<RequestDetailsPresenter> {
  @Override
  public RequestDetailsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Order is an unnamed lookup, so the presenter gets whatever Order the nearest scope binds.
    // That scope has to supply one before this presenter is requested, or resolution stops here.
    Order order0 = targetScope.getInstance(Order.class);
    RegionHolder regionHolder1 = targetScope.getInstance(RegionHolder.class);
    OrderInteractor orderInteractor2 = targetScope.getInstance(OrderInteractor.class);
    AuthHolder authHolder3 = targetScope.getInstance(AuthHolder.class);
    CommonInteractor commonInteractor4 = targetScope.getInstance(CommonInteractor.class);
    ContractHolder contractHolder5 = targetScope.getInstance(ContractHolder.class);
    ErrorHandler errorHandler6 = targetScope.getInstance(ErrorHandler.class);
    Router router7 = targetScope.getInstance(Router.class);
    ResourceManager resourceManager8 = targetScope.getInstance(ResourceManager.class);
    Router2 router29 = targetScope.getInstance(Router2.class);
    return new RequestDetailsPresenter(order0, regionHolder1, orderInteractor2, authHolder3, commonInteractor4, contractHolder5, errorHandler6, router7, resourceManager8, router29);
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
