package unnamed;

/** What ViewPagerScrollHelper asks of ViewPager2's scroll tracking (its ScrollEventAdapter is package-private). */
public interface ScrollEventAdapter {
    boolean isDragging();
}
