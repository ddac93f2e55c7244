package ru.quasalor.market.presentation.favorite;

import ru.quasalor.market.model.interactor.AccountInteractor;
import ru.quasalor.market.model.interactor.CartInteractor;
import ru.quasalor.market.model.interactor.FavoriteInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;
import ru.quasalor.market.presentation._global.Paginator;
import toothpick.Factory;
import toothpick.Scope;
import unnamed.Router;

public final class FavoriteMainPresenter__Factory implements Factory<FavoriteMainPresenter> {
  @Override
  public FavoriteMainPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AccountInteractor accountInteractor0 = targetScope.getInstance(AccountInteractor.class);
    FavoriteInteractor favoriteInteractor1 = targetScope.getInstance(FavoriteInteractor.class);
    CartInteractor cartInteractor2 = targetScope.getInstance(CartInteractor.class);
    Router router3 = targetScope.getInstance(Router.class);
    ErrorHandler errorHandler4 = targetScope.getInstance(ErrorHandler.class);
    Paginator.Store paginatorStore5 = targetScope.getInstance(Paginator.Store.class);
    return new FavoriteMainPresenter(accountInteractor0, favoriteInteractor1, cartInteractor2, router3, errorHandler4, paginatorStore5);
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
