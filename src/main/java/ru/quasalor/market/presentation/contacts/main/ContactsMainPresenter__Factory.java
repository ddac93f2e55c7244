/*
 * Builds a ContactsMainPresenter for Toothpick by taking its one Router dependency from the scope
 * it is asked on. Every flag below returns false, so the presenter is never cached and each
 * request yields a new instance.
 */
package ru.quasalor.market.presentation.contacts.main;

import unnamed.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class ContactsMainPresenter__Factory implements Factory<ContactsMainPresenter> {
  @Override
  public ContactsMainPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Looked up in this scope first, then in its parent scopes.
    Router router0 = targetScope.getInstance(Router.class);
    return new ContactsMainPresenter(router0);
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
