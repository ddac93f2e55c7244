/*
 * Creates a ServerApiProvider from the scope; it asks for the same types as the LsrApi and FileApi
 * factories, but its String is the one bound under ServerPath, not ApiPath. That string becomes
 * the Retrofit base URL, so this API can point at a different host or path than the others.
 */
package ru.quasalor.market.di.provider;

import com.google.gson.Gson;

import ru.quasalor.market.model.data.server.client.Authenticator;
import ru.quasalor.market.model.data.server.client.OkHttpClientFactory;

import toothpick.Factory;
import toothpick.Scope;

public final class ServerApiProvider__Factory implements Factory<ServerApiProvider> {
  @Override
  public ServerApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    OkHttpClientFactory okHttpClientFactory0 = targetScope.getInstance(OkHttpClientFactory.class);
    Gson gson1 = targetScope.getInstance(Gson.class);
    Authenticator authenticator2 = targetScope.getInstance(Authenticator.class);
    // Retrofit rejects a base URL with path segments that does not end in a slash, so the bound
    // value must keep that form.
    String string3 = targetScope.getInstance(String.class, "ru.quasalor.market.di.ServerPath");
    return new ServerApiProvider(okHttpClientFactory0, gson1, authenticator2, string3);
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
