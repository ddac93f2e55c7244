/*
 * Writes the scope's ResourceManager into SignUpFragment.resourceManager when Toothpick injects
 * the fragment; the field must be non-private.
 */
package ru.quasalor.market.ui.sign.up;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SignUpFragment__MemberInjector implements MemberInjector<SignUpFragment> {
  @Override
  public void inject(SignUpFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
