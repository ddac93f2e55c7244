/*
 * Resolves ResourceManager from the supplied Toothpick scope, looking up parent scopes if needed,
 * and stores it in EmailChangeConfirmFragment's resourceManager field.
 */
package ru.quasalor.market.ui.profile.email.change.confirm;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class EmailChangeConfirmFragment__MemberInjector implements MemberInjector<EmailChangeConfirmFragment> {
  @Override
  public void inject(EmailChangeConfirmFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
