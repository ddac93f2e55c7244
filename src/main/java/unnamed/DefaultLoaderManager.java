/*
 * Adapts androidx.loader's LoaderManager to LoaderManagerBase. The constructor looks up the
 * manager that belongs to the owner, and markForRedelivery and dump pass straight through to it.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.loader.app.LoaderManager;
import java.io.FileDescriptor;
import java.io.PrintWriter;

/** The LoaderManagerBase of an owner: androidx.loader's own manager for it. */
final class DefaultLoaderManager extends LoaderManagerBase {
    private final LoaderManager loaderManager;

    <T extends LifecycleOwner & ViewModelStoreOwner> DefaultLoaderManager(T owner, ViewModelStore viewModelStore) {
        // LoaderManager.getInstance keeps the manager in the owner's ViewModelStore, so repeated
        // lookups for the same owner share one manager.
        loaderManager = LoaderManager.getInstance(owner);
    }

    @Override
    public void markForRedelivery() {
        loaderManager.markForRedelivery();
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        loaderManager.dump(prefix, fd, writer, args);
    }
}
