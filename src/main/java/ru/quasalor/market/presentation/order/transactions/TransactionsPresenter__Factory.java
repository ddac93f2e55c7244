/*
 * Builds a TransactionsPresenter for Toothpick from a Router, an ErrorHandler, a paginator store
 * and an OrderInteractor, all looked up in the calling scope and passed in that order. Unlike most
 * presenters here, it takes Router rather than Router2. All flags are false, so the presenter is
 * neither scoped nor cached.
 */
package ru.quasalor.market.presentation.order.transactions;

import ru.quasalor.market.entity.order.Transaction;
import ru.quasalor.market.model.interactor.OrderInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;
import ru.quasalor.market.presentation._global.Paginator;
import unnamed.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class TransactionsPresenter__Factory implements Factory<TransactionsPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public TransactionsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Router router0 = targetScope.getInstance(Router.class);
    ErrorHandler errorHandler1 = targetScope.getInstance(ErrorHandler.class);
    // The store is fetched by its raw class and assigned as Paginator.Store<Transaction> through
    // an unchecked conversion, so its element type is not verified here.
    Paginator.Store<Transaction> store2 = targetScope.getInstance(Paginator.Store.class);
    OrderInteractor orderInteractor3 = targetScope.getInstance(OrderInteractor.class);
    return new TransactionsPresenter(router0, errorHandler1, store2, orderInteractor3);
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
