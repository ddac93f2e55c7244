/*
 * Assigns SignInFragment.resourceManager from the given Toothpick scope; the direct field write
 * needs that field visible within this package.
 */
package ru.quasalor.market.ui.sign.in;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SignInFragment__MemberInjector implements MemberInjector<SignInFragment> {
  @Override
  public void inject(SignInFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
