/*
 * Forwards ViewPager2 scroll progress to a PageTransformer, applying it to each child currently
 * laid out by the given LinearLayoutManager. Each child gets an offset relative to the page being
 * scrolled, based on its adapter position. Page selection and scroll-state changes are ignored.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Locale;

/**
 * Applies a {@link ViewPager2.PageTransformer} to the children of a {@link LinearLayoutManager}
 * while pages scroll.
 */
public final class PageTransformerAdapter extends ViewPager2.OnPageChangeCallback {
  public final LinearLayoutManager layoutManager;

  public ViewPager2.PageTransformer transformer;

  public PageTransformerAdapter(LinearLayoutManager layoutManager) {
    this.layoutManager = layoutManager;
  }

  public ViewPager2.PageTransformer getPageTransformer() {
    return transformer;
  }

  public void setPageTransformer(ViewPager2.PageTransformer transformer) {
    this.transformer = transformer;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    // With no transformer set, scroll callbacks do nothing.
    if (transformer == null) {
      return;
    }
    float transformOffset = -positionOffset;
    for (int i = 0; i < layoutManager.getChildCount(); i++) {
      final View view = layoutManager.getChildAt(i);
      if (view == null) {
        // A null child within getChildCount means the layout manager's children changed during the
        // loop, so it fails loudly instead of skipping.
        throw new IllegalStateException(
            String.format(
                Locale.US,
                "LayoutManager returned a null child at pos %d/%d"
                    + " while transforming pages",
                i,
                layoutManager.getChildCount()));
      }
      int currPos = layoutManager.getPosition(view);
      // For position 2 and positionOffset 0.25, transformOffset is -0.25: the child at adapter
      // position 2 gets -0.25 and the child at position 3 gets 0.75.
      float viewOffset = transformOffset + (currPos - position);
      transformer.transformPage(view, viewOffset);
    }
  }

  @Override
  public void onPageSelected(int position) {
    // No-op
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    // No-op
  }
}
