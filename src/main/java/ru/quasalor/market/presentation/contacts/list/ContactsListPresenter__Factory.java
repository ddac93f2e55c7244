/*
 * Supplies ContactsListPresenter to Toothpick: createInstance fetches a ContactsInteractor and a
 * Router from the scope and calls the constructor with them.
 */
package ru.quasalor.market.presentation.contacts.list;

import ru.quasalor.market.model.interactor.ContactsInteractor;

import unnamed.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class ContactsListPresenter__Factory implements Factory<ContactsListPresenter> {
  @Override
  public ContactsListPresenter createInstance(Scope scope) {
    // The target scope is the incoming one, so both arguments come from bindings that scope can
    // see.
    Scope targetScope = getTargetScope(scope);
    ContactsInteractor contactsInteractor0 = targetScope.getInstance(ContactsInteractor.class);
    Router router1 = targetScope.getInstance(Router.class);
    return new ContactsListPresenter(contactsInteractor0, router1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag is false, so no scope, singleton or releasable rule applies.
   */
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
