/*
 * Reports whether the user is dragging a ViewPager2 by asking its ScrollEventAdapter; the pager
 * and RecyclerView arguments are accepted but not stored.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerScrollHelper {
    public final ScrollEventAdapter scrollEventAdapter;

    public ViewPagerScrollHelper(ViewPager2 viewPager2, ScrollEventAdapter scrollEventAdapter, RecyclerView recyclerView) {
        this.scrollEventAdapter = scrollEventAdapter;
    }

    public boolean isUserInteracting() {
        return this.scrollEventAdapter.isDragging();
    }
}
