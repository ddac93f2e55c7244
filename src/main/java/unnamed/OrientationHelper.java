/*
 * Gives layout code one set of measurements along a single axis, so the same algorithm can run for
 * horizontal or vertical lists. Two factory methods return anonymous subclasses that map start,
 * end, padding, total space, measure mode and child offsets onto the layout manager's
 * left/right/width or top/bottom/height calls. The "InOther" methods read the crossing axis
 * instead. A baseline of usable space can be recorded, and getTotalSpaceChange later reports how
 * far that space has moved from it.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class OrientationHelper {
   public final RecyclerView.LayoutManager layoutManager;
   /**
    * Integer.MIN_VALUE means no baseline has been recorded yet. recordBaseline replaces it with
    * the current space inside the padding.
    */
   public int baseline;
   /**
    * Scratch rectangle reused by getDecoratedStart and getDecoratedEnd, so those calls allocate
    * nothing. Each call overwrites what the previous one left there.
    */
   public final Rect tmpRect;

   public OrientationHelper(RecyclerView.LayoutManager layoutManager) {
      this.baseline = Integer.MIN_VALUE;
      this.tmpRect = new Rect();
      this.layoutManager = layoutManager;
   }

   public void recordBaseline() {
      this.baseline = this.getTotalSpaceExcludingPadding();
   }

   /**
    * Returns 0 before any baseline is recorded. Otherwise it returns current space minus baseline.
    * For example, with a baseline of 1000 and a width of 1080 with 20 padding on each side, the
    * result is 1040 - 1000 = 40.
    */
   public int getTotalSpaceChange() {
      return Integer.MIN_VALUE == this.baseline ? 0 : this.getTotalSpaceExcludingPadding() - this.baseline;
   }

   public abstract int getEnd();

   public abstract int getEndAfterPadding();

   public abstract int getEndPadding();

   public abstract int getMode();

   public abstract int getStartPadding();

   public abstract int getModeInOther();

   public abstract int getDecoratedMeasurement(View view);

   public abstract int getDecoratedMeasurementInOther(View view);

   public abstract void offsetChildren(int amount);

   public abstract int getDecoratedEnd(View view);

   public abstract int getDecoratedStart(View view);

   public abstract int getTotalSpaceExcludingPadding();

   public abstract int getEndWithMargin(View view);

   public abstract int getStartWithMargin(View view);

   /**
    * 0 selects the horizontal helper and 1 the vertical one. Any other value throws.
    */
   public static OrientationHelper createOrientationHelper(RecyclerView.LayoutManager layoutManager, int orientation) {
      switch(orientation) {
      case 0:
         return createHorizontalHelper(layoutManager);
      case 1:
         return createVerticalHelper(layoutManager);
      default:
         throw new IllegalArgumentException("invalid orientation");
      }
   }

   public static OrientationHelper createHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
      return new OrientationHelper(layoutManager) {
         // Decorated right edge plus the right margin, so the margin counts as part of the child's
         // span. getStartWithMargin subtracts the left margin in the same way.
         public int getEndWithMargin(View view) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
            return this.layoutManager.getDecoratedRight(view) + params.rightMargin;
         }

         public int getStartWithMargin(View view) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
            return this.layoutManager.getDecoratedLeft(view) - params.leftMargin;
         }

         public int getDecoratedEnd(View view) {
            // Uses the transformed bounding box, so translation or scale on the child moves the
            // result, unlike the margin-based edges. Passing true includes decoration insets.
            this.layoutManager.getTransformedBoundingBox(view, true, this.tmpRect);
            return this.tmpRect.right;
         }

         public int getDecoratedStart(View view) {
            this.layoutManager.getTransformedBoundingBox(view, true, this.tmpRect);
            return this.tmpRect.left;
         }

         public int getEndPadding() {
            return this.layoutManager.getPaddingRight();
         }

         public int getStartPadding() {
            return this.layoutManager.getPaddingLeft();
         }

         public int getDecoratedMeasurement(View view) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
            // Full space the child takes along the axis. For example, a decorated width of 100
            // with margins of 8 and 8 gives 116.
            return this.layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
         }

         public int getDecoratedMeasurementInOther(View view) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
            return this.layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
         }

         public void offsetChildren(int amount) {
            this.layoutManager.offsetChildrenHorizontal(amount);
         }

         public int getTotalSpaceExcludingPadding() {
            // For example, a width of 1080 with left and right padding of 24 each gives 1032.
            return this.layoutManager.getWidth() - this.layoutManager.getPaddingLeft() - this.layoutManager.getPaddingRight();
         }

         public int getEnd() {
            return this.layoutManager.getWidth();
         }

         public int getEndAfterPadding() {
            // Position where content must stop: for example, width 1080 minus right padding 24
            // gives 1056.
            return this.layoutManager.getWidth() - this.layoutManager.getPaddingRight();
         }

         public int getMode() {
            return this.layoutManager.getWidthMode();
         }

         public int getModeInOther() {
            return this.layoutManager.getHeightMode();
         }
      };
   }

   public static OrientationHelper createVerticalHelper(RecyclerView.LayoutManager layoutManager) {
      // Mirrors the horizontal helper with top, bottom and height in place of left, right and
      // width. The "InOther" methods therefore read width here.
      return new OrientationHelper(layoutManager) {
         public int getEndWithMargin(View view) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
            return this.layoutManager.getDecoratedBottom(view) + params.bottomMargin;
         }

         public int getStartWithMargin(View view) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
            return this.layoutManager.getDecoratedTop(view) - params.topMargin;
         }

         public int getDecoratedEnd(View view) {
            this.layoutManager.getTransformedBoundingBox(view, true, this.tmpRect);
            return this.tmpRect.bottom;
         }

         public int getDecoratedStart(View view) {
            this.layoutManager.getTransformedBoundingBox(view, true, this.tmpRect);
            return this.tmpRect.top;
         }

         public int getEndPadding() {
            return this.layoutManager.getPaddingBottom();
         }

         public int getStartPadding() {
            return this.layoutManager.getPaddingTop();
         }

         public int getDecoratedMeasurement(View view) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
            // For example, a decorated height of 200 with top and bottom margins of 10 each gives
            // 220.
            return this.layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
         }

         public int getDecoratedMeasurementInOther(View view) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
            return this.layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
         }

         public void offsetChildren(int amount) {
            this.layoutManager.offsetChildrenVertical(amount);
         }

         public int getTotalSpaceExcludingPadding() {
            // For example, a height of 1920 with top padding 50 and bottom padding 30 gives 1840.
            return this.layoutManager.getHeight() - this.layoutManager.getPaddingTop() - this.layoutManager.getPaddingBottom();
         }

         public int getEnd() {
            return this.layoutManager.getHeight();
         }

         public int getEndAfterPadding() {
            return this.layoutManager.getHeight() - this.layoutManager.getPaddingBottom();
         }

         public int getMode() {
            return this.layoutManager.getHeightMode();
         }

         public int getModeInOther() {
            return this.layoutManager.getWidthMode();
         }
      };
   }
}
