/*
 * Toothpick factory for ContactsInteractor. It fetches a ContactsHolder and a SchedulerProvider
 * from the scope it receives and passes both to the constructor. getTargetScope returns that
 * scope, and all annotation flags are false.
 */
package ru.quasalor.market.model.interactor;

import ru.quasalor.market.model.data.server.client.ContactsHolder;

import unnamed.SchedulerProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class ContactsInteractor__Factory implements Factory<ContactsInteractor> {
  @Override
  public ContactsInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ContactsHolder contactsHolder0 = targetScope.getInstance(ContactsHolder.class);
    SchedulerProvider schedulerProvider1 = targetScope.getInstance(SchedulerProvider.class);
    return new ContactsInteractor(contactsHolder0, schedulerProvider1);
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
