/*
 * Builds a QuestionPresenter for Toothpick from a named FilterResponseSource<String>, a Router,
 * three interactors and an ErrorHandler, all from the calling scope. Only the first lookup uses a
 * name, so the scope must bind that source under that name; an unnamed FilterResponseSource
 * binding would not satisfy it. All flags are false, so no instance is cached.
 */
package ru.quasalor.market.presentation.question;

import ru.quasalor.market.di.OrderId;
import ru.quasalor.market.model.interactor.AccountInteractor;
import ru.quasalor.market.model.interactor.ContactsInteractor;
import ru.quasalor.market.model.interactor.OrderInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;
import unnamed.FilterResponseSource;
import unnamed.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class QuestionPresenter__Factory implements Factory<QuestionPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public QuestionPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The name is OrderId's class name, so the binding must have been made under exactly that
    // string. The raw result is assigned to a String-typed source without a check.
    FilterResponseSource<String> filterResponseSource0 = targetScope.getInstance(FilterResponseSource.class, OrderId.class.getName());
    Router router1 = targetScope.getInstance(Router.class);
    OrderInteractor orderInteractor2 = targetScope.getInstance(OrderInteractor.class);
    AccountInteractor accountInteractor3 = targetScope.getInstance(AccountInteractor.class);
    ContactsInteractor contactsInteractor4 = targetScope.getInstance(ContactsInteractor.class);
    ErrorHandler errorHandler5 = targetScope.getInstance(ErrorHandler.class);
    return new QuestionPresenter(filterResponseSource0, router1, orderInteractor2, accountInteractor3, contactsInteractor4, errorHandler5);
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
