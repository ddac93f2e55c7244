/*
 * Abstract loader manager. getInstance builds a DefaultLoaderManager from an owner that is both a
 * LifecycleOwner and a ViewModelStoreOwner.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class LoaderManagerBase {

    public static <T extends LifecycleOwner & ViewModelStoreOwner> LoaderManagerBase getInstance(
        T owner) {
        // Each call creates a new DefaultLoaderManager, passing the owner's ViewModelStore;
        // nothing is cached here.
        return new DefaultLoaderManager(owner, owner.getViewModelStore());
    }

    public abstract void markForRedelivery();

    @Deprecated
    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer,
        String[] args);
}
