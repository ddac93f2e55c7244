/*
 * Injects SplashFragment's resourceManager from the Toothpick scope handed to inject; the field is
 * assigned directly and cannot be private.
 */
package ru.quasalor.market.ui.splash;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SplashFragment__MemberInjector implements MemberInjector<SplashFragment> {
  @Override
  public void inject(SplashFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
