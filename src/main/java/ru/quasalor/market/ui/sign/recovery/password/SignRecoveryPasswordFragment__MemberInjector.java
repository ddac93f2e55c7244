/*
 * Fills SignRecoveryPasswordFragment.resourceManager from the Toothpick scope passed to inject,
 * writing the field directly, which requires it to be non-private.
 */
package ru.quasalor.market.ui.sign.recovery.password;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SignRecoveryPasswordFragment__MemberInjector implements MemberInjector<SignRecoveryPasswordFragment> {
  @Override
  public void inject(SignRecoveryPasswordFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
