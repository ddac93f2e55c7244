package unnamed;

import androidx.savedstate.SavedStateRegistry;

/**
 * Adds access to a SavedStateRegistry on top of the Event contract.
 */
public interface SavedStateRegistryHolder extends Event {
    SavedStateRegistry getSavedStateRegistry();
}
