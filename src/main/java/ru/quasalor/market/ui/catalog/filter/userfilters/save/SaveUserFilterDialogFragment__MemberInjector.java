/*
 * Assigns a ResourceManager, resolved by class from the supplied Toothpick scope, to the save
 * filter dialog's resourceManager field when injection runs.
 */
package ru.quasalor.market.ui.catalog.filter.userfilters.save;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SaveUserFilterDialogFragment__MemberInjector implements MemberInjector<SaveUserFilterDialogFragment> {
  @Override
  public void inject(SaveUserFilterDialogFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
