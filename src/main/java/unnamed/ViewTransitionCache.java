package unnamed;

import android.util.SparseArray;
import android.view.View;

/**
 * Lookup tables for views, keyed by view, integer id, long key and name.
 */
public class ViewTransitionCache {
    public final SmallMap<View, ViewInfo> viewInfos = new SmallMap<>();
    public final SparseArray<View> viewsById = new SparseArray<>();
    public final LongKeyedArray<View> viewSet = new LongKeyedArray<>();
    public final SmallMap<String, View> viewsByName = new SmallMap<>();

}
