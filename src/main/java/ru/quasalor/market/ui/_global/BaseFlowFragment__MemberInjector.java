/*
 * Sets the flow fragment's navigator holder and router fields from a Toothpick scope, so both must
 * be bound there before injection runs.
 */
package ru.quasalor.market.ui._global;

import toothpick.MemberInjector;
import toothpick.Scope;

import unnamed.NavigatorHolder;
import unnamed.Router;

public final class BaseFlowFragment__MemberInjector implements MemberInjector<BaseFlowFragment> {
  @Override
  public void inject(BaseFlowFragment target, Scope scope) {
    target.navigatorHolder = scope.getInstance(NavigatorHolder.class);
    target.router = scope.getInstance(Router.class);
  }
}
