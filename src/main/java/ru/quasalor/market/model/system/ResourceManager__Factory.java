/*
 * Toothpick factory for ResourceManager. It takes the Android Context and a ConfigurationHolder
 * from the scope handed to createInstance and passes both to the constructor. getTargetScope
 * returns that same scope, and all annotation flags are false.
 */
package ru.quasalor.market.model.system;

import android.content.Context;

import ru.quasalor.market.model.data.server.client.ConfigurationHolder;

import toothpick.Factory;
import toothpick.Scope;

public final class ResourceManager__Factory implements Factory<ResourceManager> {
  @Override
  public ResourceManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Context is whatever the scope has bound for Context.class.
    Context context0 = targetScope.getInstance(Context.class);
    ConfigurationHolder configurationHolder1 = targetScope.getInstance(ConfigurationHolder.class);
    return new ResourceManager(context0, configurationHolder1);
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
