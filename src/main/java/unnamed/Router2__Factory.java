package unnamed;

import toothpick.Factory;
import toothpick.Scope;

/** Router2 has no binding in the app scope: each request gets one over the global router. */
public final class Router2__Factory implements Factory<Router2> {
  @Override
  public Router2 createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Router appRouter0 = targetScope.getInstance(Router.class);
    return new Router2(appRouter0);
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
