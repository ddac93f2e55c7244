/*
 * Writes the ResourceManager found in the given Toothpick scope or its ancestors into
 * ProfileMainFragment's resourceManager field.
 */
package ru.quasalor.market.ui.profile.main;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProfileMainFragment__MemberInjector implements MemberInjector<ProfileMainFragment> {
  @Override
  public void inject(ProfileMainFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
