/*
 * Creates a ContactsHolder from the scope's LsrApi, AuthHolder and SchedulerProvider, in the
 * constructor's order, all looked up from the requesting scope.
 */
package ru.quasalor.market.model.data.server.client;

import unnamed.LsrApi;
import unnamed.SchedulerProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class ContactsHolder__Factory implements Factory<ContactsHolder> {
  @Override
  public ContactsHolder createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    LsrApi lsrApi0 = targetScope.getInstance(LsrApi.class);
    // Resolving AuthHolder pulls in its Router, Prefs and SignApi from the same scope.
    AuthHolder authHolder1 = targetScope.getInstance(AuthHolder.class);
    SchedulerProvider schedulerProvider2 = targetScope.getInstance(SchedulerProvider.class);
    return new ContactsHolder(lsrApi0, authHolder1, schedulerProvider2);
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
