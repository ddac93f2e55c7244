/*
 * Wraps a Context so that each get() call passes it to ContextModule.provide and returns that
 * result as a plain Object.
 */
package unnamed;

import android.content.Context;

public final class ContextFactory implements InstanceProvider {
  public final Context context;

  public ContextFactory(Context context) {
    this.context = context;
  }

  public static InstanceProvider create(Context context) {
    return new ContextFactory(context);
  }

  @Override
  public Object get() {
    return ContextModule.provide(this.context);
  }
}
