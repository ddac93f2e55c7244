/*
 * Builds a ContactsRegionPresenter for Toothpick from four values looked up in the calling scope.
 * Even the ContactRegion comes from the scope, so the scope the presenter is requested from
 * decides which region it receives. All flags are false, so nothing is cached and each request
 * builds a new presenter.
 */
package ru.quasalor.market.presentation.contacts.region;

import ru.quasalor.market.entity.common.ContactRegion;
import ru.quasalor.market.model.interactor.ContactsInteractor;
import ru.quasalor.market.model.system.ResourceManager;

import unnamed.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class ContactsRegionPresenter__Factory implements Factory<ContactsRegionPresenter> {
  @Override
  public ContactsRegionPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The region and the three services are fetched in constructor order, and the numeric suffix
    // on each local is its argument position.
    ContactRegion contactRegion0 = targetScope.getInstance(ContactRegion.class);
    ContactsInteractor contactsInteractor1 = targetScope.getInstance(ContactsInteractor.class);
    Router router2 = targetScope.getInstance(Router.class);
    ResourceManager resourceManager3 = targetScope.getInstance(ResourceManager.class);
    return new ContactsRegionPresenter(contactRegion0, contactsInteractor1, router2, resourceManager3);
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
