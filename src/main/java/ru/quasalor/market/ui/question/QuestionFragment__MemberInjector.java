/*
 * Assigns QuestionFragment's lateinit resourceManager, used for its title, button and toast texts,
 * from the given Toothpick scope.
 */
package ru.quasalor.market.ui.question;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class QuestionFragment__MemberInjector implements MemberInjector<QuestionFragment> {
  @Override
  public void inject(QuestionFragment target, Scope scope) {
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
