/*
 * Toothpick's member injector for SignUpConfirmFragment: inject reads ResourceManager from the
 * given scope and assigns it straight to the fragment's field.
 */
package ru.quasalor.market.ui.sign.up.confirm;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SignUpConfirmFragment__MemberInjector implements MemberInjector<SignUpConfirmFragment> {
  @Override
  public void inject(SignUpConfirmFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
