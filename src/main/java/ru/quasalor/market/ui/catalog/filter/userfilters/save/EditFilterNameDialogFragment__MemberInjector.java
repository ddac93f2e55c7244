/*
 * Fills the filter name dialog's resourceManager field from the Toothpick scope handed to inject,
 * so that scope must be able to provide ResourceManager.
 */
package ru.quasalor.market.ui.catalog.filter.userfilters.save;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class EditFilterNameDialogFragment__MemberInjector implements MemberInjector<EditFilterNameDialogFragment> {
  @Override
  public void inject(EditFilterNameDialogFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
