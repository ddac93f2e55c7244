/*
 * TransactionsFragment's lateinit resourceManager, read for every label and by the adapter, must
 * be assigned here from the given Toothpick scope before those reads.
 */
package ru.quasalor.market.ui.order.transactions;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class TransactionsFragment__MemberInjector implements MemberInjector<TransactionsFragment> {
  @Override
  public void inject(TransactionsFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
