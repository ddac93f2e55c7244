/*
 * Toothpick's injector for SignRecoveryConfirmFragment, filling resourceManager from the scope
 * passed to inject; the field is written directly, so it cannot be private.
 */
package ru.quasalor.market.ui.sign.recovery.confirm;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SignRecoveryConfirmFragment__MemberInjector implements MemberInjector<SignRecoveryConfirmFragment> {
  @Override
  public void inject(SignRecoveryConfirmFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
