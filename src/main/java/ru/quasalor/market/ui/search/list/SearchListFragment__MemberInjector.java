/*
 * Sets a SearchListFragment's resourceManager from the Toothpick scope it is injected with, so the
 * field must stay non-private.
 */
package ru.quasalor.market.ui.search.list;

import ru.quasalor.market.model.system.ResourceManager;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SearchListFragment__MemberInjector implements MemberInjector<SearchListFragment> {
  @Override
  public void inject(SearchListFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
