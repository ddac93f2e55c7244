/*
 * Takes the ResourceManager that the passed Toothpick scope or one of its parents resolves and
 * puts it into ProfileRecoveryPasswordFragment's resourceManager field.
 */
package ru.quasalor.market.ui.profile.recovery.password;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProfileRecoveryPasswordFragment__MemberInjector implements MemberInjector<ProfileRecoveryPasswordFragment> {
  @Override
  public void inject(ProfileRecoveryPasswordFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
