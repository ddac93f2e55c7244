/*
 * Writes the ResourceManager resolved from the given Toothpick scope into ContactsListFragment's
 * resourceManager; only that field is injected here.
 */
package ru.quasalor.market.ui.contacts.list;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ContactsListFragment__MemberInjector implements MemberInjector<ContactsListFragment> {
  @Override
  public void inject(ContactsListFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
