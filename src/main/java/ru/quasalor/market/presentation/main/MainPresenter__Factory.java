/*
 * Produces a MainPresenter for Toothpick by fetching five interactors, a Router, a ResourceManager
 * and an ErrorHandler from the scope given to createInstance, and handing them to the constructor
 * in that order. It takes Router rather than the Router2 type used by the catalog presenter
 * factories, so the scope must bind Router itself. Every annotation flag is false, so the type is
 * treated as unscoped and each request creates a new presenter.
 */
package ru.quasalor.market.presentation.main;

import ru.quasalor.market.model.interactor.AccountInteractor;
import ru.quasalor.market.model.interactor.CartInteractor;
import ru.quasalor.market.model.interactor.CommonInteractor;
import ru.quasalor.market.model.interactor.ContactsInteractor;
import ru.quasalor.market.model.interactor.FavoriteInteractor;
import ru.quasalor.market.model.system.ResourceManager;
import ru.quasalor.market.presentation._global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.Router;

public final class MainPresenter__Factory implements Factory<MainPresenter> {
  @Override
  public MainPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CartInteractor cartInteractor0 = targetScope.getInstance(CartInteractor.class);
    AccountInteractor accountInteractor1 = targetScope.getInstance(AccountInteractor.class);
    ContactsInteractor contactsInteractor2 = targetScope.getInstance(ContactsInteractor.class);
    FavoriteInteractor favoriteInteractor3 = targetScope.getInstance(FavoriteInteractor.class);
    CommonInteractor commonInteractor4 = targetScope.getInstance(CommonInteractor.class);
    Router router5 = targetScope.getInstance(Router.class);
    ResourceManager resourceManager6 = targetScope.getInstance(ResourceManager.class);
    ErrorHandler errorHandler7 = targetScope.getInstance(ErrorHandler.class);
    return new MainPresenter(cartInteractor0, accountInteractor1, contactsInteractor2, favoriteInteractor3, commonInteractor4, router5, resourceManager6, errorHandler7);
  }
  
  /**
   * Returning the argument unchanged means the instance is built from the scope that asked for it,
   * with lookups falling back to that scope's ancestors.
   */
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
