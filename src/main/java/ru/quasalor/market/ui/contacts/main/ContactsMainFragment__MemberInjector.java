/*
 * Resolves ResourceManager from the Toothpick scope and assigns it to ContactsMainFragment's
 * resourceManager with a direct field write.
 */
package ru.quasalor.market.ui.contacts.main;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ContactsMainFragment__MemberInjector implements MemberInjector<ContactsMainFragment> {
  @Override
  public void inject(ContactsMainFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
