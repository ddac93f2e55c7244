/*
 * Groups four mutable lookup tables for transitions: captured TransitionValues per view, and views
 * keyed by an int, by a long and by a string; no code here fills or clears them.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.transition.TransitionValues;

public class ViewTransitionCache {
    public final ArrayMap<View, TransitionValues> viewInfos = new ArrayMap<>();
    public final SparseArray<View> viewsById = new SparseArray<>();
    public final LongSparseArray<View> viewSet = new LongSparseArray<>();
    public final ArrayMap<String, View> viewsByName = new ArrayMap<>();

}
