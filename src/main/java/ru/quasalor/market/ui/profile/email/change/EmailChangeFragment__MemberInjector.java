/*
 * Sets EmailChangeFragment's resourceManager field to the ResourceManager that the given Toothpick
 * scope, or a parent of it, resolves.
 */
package ru.quasalor.market.ui.profile.email.change;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class EmailChangeFragment__MemberInjector implements MemberInjector<EmailChangeFragment> {
  @Override
  public void inject(EmailChangeFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
