/*
 * Gives SignRecoveryFragment its ResourceManager: Toothpick calls inject with the fragment's
 * scope, and the instance is written straight into the field.
 */
package ru.quasalor.market.ui.sign.recovery;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SignRecoveryFragment__MemberInjector implements MemberInjector<SignRecoveryFragment> {
  @Override
  public void inject(SignRecoveryFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
