/*
 * Looks ResourceManager up in the given Toothpick scope, or a scope above it, and assigns the
 * result to ProfileRecoveryConfirmFragment's resourceManager field.
 */
package ru.quasalor.market.ui.profile.recovery.confirm;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProfileRecoveryConfirmFragment__MemberInjector implements MemberInjector<ProfileRecoveryConfirmFragment> {
  @Override
  public void inject(ProfileRecoveryConfirmFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
