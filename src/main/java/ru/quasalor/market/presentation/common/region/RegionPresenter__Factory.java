package ru.quasalor.market.presentation.common.region;

import ru.quasalor.market.model.interactor.AccountInteractor;
import ru.quasalor.market.model.interactor.CommonInteractor;
import ru.quasalor.market.model.system.ResourceManager;
import ru.quasalor.market.presentation._global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.FilterResponseSource;
import unnamed.RegionScreen;
import unnamed.Router2;

/**
 * Toothpick factory for RegionPresenter. No scope or singleton flags are set, so each call yields
 * a new presenter.
 */
public final class RegionPresenter__Factory implements Factory<RegionPresenter> {
  @Override
  public RegionPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This FilterResponseSource is resolved under the name "ru.quasalor.market.di.REGION". That is a
    // different binding from the product filter one, and both names must match their bindings
    // exactly.
    FilterResponseSource filterResponseSource0 = targetScope.getInstance(FilterResponseSource.class, "ru.quasalor.market.di.REGION");
    // RegionFlowMode must be bound in the scope that starts the region flow. It has no default
    // here.
    RegionScreen.RegionFlowMode regionFlowMode1 = targetScope.getInstance(RegionScreen.RegionFlowMode.class);
    CommonInteractor commonInteractor2 = targetScope.getInstance(CommonInteractor.class);
    AccountInteractor accountInteractor3 = targetScope.getInstance(AccountInteractor.class);
    Router2 router2_4 = targetScope.getInstance(Router2.class);
    ResourceManager resourceManager5 = targetScope.getInstance(ResourceManager.class);
    ErrorHandler errorHandler6 = targetScope.getInstance(ErrorHandler.class);
    // The argument order must follow the RegionPresenter constructor.
    return new RegionPresenter(filterResponseSource0, regionFlowMode1, commonInteractor2, accountInteractor3, router2_4, resourceManager5, errorHandler6);
  }
  
  @Override
  public Scope getTargetScope(Scope scope) {
    // Injection resolves against the given scope with no redirection.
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
