/*
 * Lifecycle observer callbacks for loader events, each given the LifecycleOwner involved: start,
 * finish, reset, error, cancellation and progress.
 */
package unnamed;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public interface LoaderEventListener
    extends LifecycleObserver {

    void onLoadStarted(LifecycleOwner owner);

    void onLoadFinished(LifecycleOwner owner);

    void onLoaderReset(LifecycleOwner owner);

    void onLoadError(LifecycleOwner owner);

    void onLoadCancelled(LifecycleOwner owner);

    void onLoadProgress(LifecycleOwner owner);
}
