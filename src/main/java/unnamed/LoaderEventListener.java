package unnamed;

/**
 * Receives loader lifecycle events; each callback is passed the owner whose load changed.
 */
public interface LoaderEventListener
    extends StateObserver {

    void onLoadStarted(StateOwner owner);

    void onLoadFinished(StateOwner owner);

    void onLoaderReset(StateOwner owner);

    void onLoadError(StateOwner owner);

    void onLoadCancelled(StateOwner owner);

    void onLoadProgress(StateOwner owner);
}
