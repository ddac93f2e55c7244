/*
 * Builds ContractPresenter for Toothpick from a Contract, an AuthScreen.AuthFlowType, an
 * AccountInteractor and a Router, all resolved from the given scope in constructor order.
 */
package ru.quasalor.market.presentation.common.contract;

import ru.quasalor.market.entity.account.Contract;
import ru.quasalor.market.model.interactor.AccountInteractor;

import unnamed.AuthScreen;
import unnamed.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class ContractPresenter__Factory implements Factory<ContractPresenter> {
  @Override
  public ContractPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Contract and the AuthFlowType value are resolved by class like services, so the scope
    // must hold bindings for both before createInstance is called.
    Contract contract0 = targetScope.getInstance(Contract.class);
    AuthScreen.AuthFlowType authFlowType1 = targetScope.getInstance(AuthScreen.AuthFlowType.class);
    AccountInteractor accountInteractor2 = targetScope.getInstance(AccountInteractor.class);
    Router router3 = targetScope.getInstance(Router.class);
    return new ContractPresenter(contract0, authFlowType1, accountInteractor2, router3);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Each flag returns false, so the presenter is neither scoped nor cached.
   */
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
