/*
 * Assigns ContactsRegionFragment's resourceManager from a ResourceManager lookup in the given
 * Toothpick scope; nothing else is injected.
 */
package ru.quasalor.market.ui.contacts.region;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ContactsRegionFragment__MemberInjector implements MemberInjector<ContactsRegionFragment> {
  @Override
  public void inject(ContactsRegionFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
