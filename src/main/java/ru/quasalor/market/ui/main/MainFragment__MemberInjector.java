/*
 * One Toothpick lookup and a direct field write, so MainFragment's resourceManager must stay a
 * field this class can reach.
 */
package ru.quasalor.market.ui.main;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Sets the main fragment's resource manager from the scope.
 */
public final class MainFragment__MemberInjector implements MemberInjector<MainFragment> {
  @Override
  public void inject(MainFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
