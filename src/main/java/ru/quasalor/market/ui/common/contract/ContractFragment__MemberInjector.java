/*
 * Resolves ResourceManager from the Toothpick scope passed in and writes it into
 * ContractFragment's resourceManager field; the presenter is bound separately by Moxy.
 */
package ru.quasalor.market.ui.common.contract;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ContractFragment__MemberInjector implements MemberInjector<ContractFragment> {
  @Override
  public void inject(ContractFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
