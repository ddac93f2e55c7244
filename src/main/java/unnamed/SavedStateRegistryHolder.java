/*
 * A LifecycleOwner that also exposes its SavedStateRegistry for saving and restoring state.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

public interface SavedStateRegistryHolder extends LifecycleOwner {
    SavedStateRegistry getSavedStateRegistry();
}
