/*
 * Member injection for the edit user filter fragment: its resourceManager field receives the
 * ResourceManager that the provided Toothpick scope resolves.
 */
package ru.quasalor.market.ui.catalog.filter.userfilters.edit;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class EditUserFilterFragment__MemberInjector implements MemberInjector<EditUserFilterFragment> {
  @Override
  public void inject(EditUserFilterFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
