/*
 * provide returns the Context it is given, unchanged; the private constructor forbids instances.
 */
package unnamed;

import android.content.Context;

/** Provides the application context that ContextFactory hands out. */
public final class ContextModule {
    private ContextModule() {
    }

    public static Context provide(Context context) {
        return context;
    }
}
