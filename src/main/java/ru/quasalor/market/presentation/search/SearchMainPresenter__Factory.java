/*
 * Builds a SearchMainPresenter for Toothpick, passing it the Router2 found in the calling scope.
 * All flags return false, so every request makes a new presenter and none is cached.
 */
package ru.quasalor.market.presentation.search;

import toothpick.Factory;
import toothpick.Scope;
import unnamed.Router2;

public final class SearchMainPresenter__Factory implements Factory<SearchMainPresenter> {
  @Override
  public SearchMainPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolved in the scope passed in, because getTargetScope returns it unchanged.
    Router2 router20 = targetScope.getInstance(Router2.class);
    return new SearchMainPresenter(router20);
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
