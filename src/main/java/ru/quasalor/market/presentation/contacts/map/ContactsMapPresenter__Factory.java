/*
 * Builds a ContactsMapPresenter for Toothpick from the ContactsInteractor and Router found in the
 * calling scope. No flag below is true, so Toothpick treats the presenter as unscoped and
 * uncached: every request constructs a new one in the scope passed in.
 */
package ru.quasalor.market.presentation.contacts.map;

import ru.quasalor.market.model.interactor.ContactsInteractor;

import unnamed.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class ContactsMapPresenter__Factory implements Factory<ContactsMapPresenter> {
  @Override
  public ContactsMapPresenter createInstance(Scope scope) {
    // getTargetScope returns its argument, so both lookups run against the caller's scope.
    Scope targetScope = getTargetScope(scope);
    ContactsInteractor contactsInteractor0 = targetScope.getInstance(ContactsInteractor.class);
    Router router1 = targetScope.getInstance(Router.class);
    return new ContactsMapPresenter(contactsInteractor0, router1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
