/*
 * Fills the activity's launcher, navigator holder and system message notifier fields from a
 * Toothpick scope; the notifier field receives the ErrorFormatter binding, so its declared type
 * must accept that instance.
 */
package ru.quasalor.market.ui;

import ru.quasalor.market.presentation.AppLauncher;

import toothpick.MemberInjector;
import toothpick.Scope;

import unnamed.NavigatorHolder;
import unnamed.ErrorFormatter;

public final class ApplicationActivity__MemberInjector implements MemberInjector<ApplicationActivity> {
  @Override
  public void inject(ApplicationActivity target, Scope scope) {
    target.appLauncher = scope.getInstance(AppLauncher.class);
    target.navigatorHolder = scope.getInstance(NavigatorHolder.class);
    target.systemMessageNotifier = scope.getInstance(ErrorFormatter.class);
  }
}
