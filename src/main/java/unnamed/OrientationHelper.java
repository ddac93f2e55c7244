package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives layout code one set of start/end/size queries for either axis. Subclasses map them onto
 * horizontal or vertical coordinates.
 */
public abstract class OrientationHelper {
   public final RecyclerView.o layoutManager;
   public int baseline;
   /**
    * Scratch rect shared by every decorated-start/end call. Read the result before the next call,
    * and use from one thread only.
    */
   public final Rect tmpRect;

   public OrientationHelper(RecyclerView.o layoutManager) {
      // MIN_VALUE means no baseline was recorded.
      this.baseline = Integer.MIN_VALUE;
      this.tmpRect = new Rect();
      this.layoutManager = layoutManager;
   }

   public void recordBaseline() {
      this.baseline = this.getTotalSpaceExcludingPadding();
   }

   public int getTotalSpaceChange() {
      // Returns 0 until recordBaseline runs. For example, a baseline of 1000 and a current value
      // of 1200 give 200.
      return Integer.MIN_VALUE == this.baseline ? 0 : this.getTotalSpaceExcludingPadding() - this.baseline;
   }

   public abstract int getEnd();

   public abstract int getEndAfterPadding();

   public abstract int getEndPadding();

   public abstract int getStart();

   public abstract int getStartPadding();

   public abstract int getMode();

   public abstract int getDecoratedMeasurement(View view);

   public abstract int getDecoratedMeasurementInOther(View view);

   public abstract void offsetChildren(int amount);

   public abstract int getDecoratedEnd(View view);

   public abstract int getDecoratedStart(View view);

   public abstract int getTotalSpaceExcludingPadding();

   public abstract int getEndWithMargin(View view);

   public abstract int getStartWithMargin(View view);

   /**
    * 0 is horizontal and 1 is vertical; any other value throws.
    */
   public static OrientationHelper createOrientationHelper(RecyclerView.o layoutManager, int orientation) {
      switch(orientation) {
      case 0:
         return createHorizontalHelper(layoutManager);
      case 1:
         return createVerticalHelper(layoutManager);
      default:
         throw new IllegalArgumentException("invalid orientation");
      }
   }

   public static OrientationHelper createHorizontalHelper(RecyclerView.o layoutManager) {
      return new OrientationHelper(layoutManager) {
         public int getEndWithMargin(View view) {
            // Assumes RecyclerView.LayoutParams; other params types throw ClassCastException.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
            return this.layoutManager.U(view) + params.rightMargin;
         }

         public int getStartWithMargin(View view) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
            return this.layoutManager.R(view) - params.leftMargin;
         }

         public int getDecoratedEnd(View view) {
            // Overwrites tmpRect, which the next line reads.
            this.layoutManager.o0(view, true, this.tmpRect);
            return this.tmpRect.right;
         }

         public int getDecoratedStart(View view) {
            this.layoutManager.o0(view, true, this.tmpRect);
            return this.tmpRect.left;
         }

         public int getEndPadding() {
            return this.layoutManager.g0();
         }

         public int getStartPadding() {
            return this.layoutManager.f0();
         }

         public int getDecoratedMeasurement(View view) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
            // The main-axis size includes both side margins, e.g. 100 + 8 + 8 = 116.
            return this.layoutManager.T(view) + params.leftMargin + params.rightMargin;
         }

         public int getDecoratedMeasurementInOther(View view) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
            return this.layoutManager.S(view) + params.topMargin + params.bottomMargin;
         }

         public void offsetChildren(int amount) {
            this.layoutManager.D0(amount);
         }

         public int getTotalSpaceExcludingPadding() {
            // Width minus start and end padding, e.g. 1080 - 16 - 16 = 1048.
            return this.layoutManager.p0() - this.layoutManager.f0() - this.layoutManager.g0();
         }

         public int getEndAfterPadding() {
            return this.layoutManager.p0();
         }

         public int getEnd() {
            return this.layoutManager.p0() - this.layoutManager.g0();
         }

         public int getStart() {
            return this.layoutManager.q0();
         }

         public int getMode() {
            return this.layoutManager.Y();
         }
      };
   }

   public static OrientationHelper createVerticalHelper(RecyclerView.o layoutManager) {
      return new OrientationHelper(layoutManager) {
         public int getEndWithMargin(View view) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
            return this.layoutManager.P(view) + params.bottomMargin;
         }

         public int getStartWithMargin(View view) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
            return this.layoutManager.V(view) - params.topMargin;
         }

         public int getDecoratedEnd(View view) {
            this.layoutManager.o0(view, true, this.tmpRect);
            return this.tmpRect.bottom;
         }

         public int getDecoratedStart(View view) {
            this.layoutManager.o0(view, true, this.tmpRect);
            return this.tmpRect.top;
         }

         public int getEndPadding() {
            return this.layoutManager.e0();
         }

         public int getStartPadding() {
            return this.layoutManager.h0();
         }

         public int getDecoratedMeasurement(View view) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
            // The main axis is vertical here, so top and bottom margins are added. The other-axis
            // variant adds left and right.
            return this.layoutManager.S(view) + params.topMargin + params.bottomMargin;
         }

         public int getDecoratedMeasurementInOther(View view) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
            return this.layoutManager.T(view) + params.leftMargin + params.rightMargin;
         }

         public void offsetChildren(int amount) {
            this.layoutManager.E0(amount);
         }

         public int getTotalSpaceExcludingPadding() {
            // Height minus top and bottom padding, e.g. 1920 - 24 - 24 = 1872.
            return this.layoutManager.X() - this.layoutManager.h0() - this.layoutManager.e0();
         }

         public int getEndAfterPadding() {
            return this.layoutManager.X();
         }

         public int getEnd() {
            return this.layoutManager.X() - this.layoutManager.e0();
         }

         public int getStart() {
            return this.layoutManager.Y();
         }

         public int getMode() {
            return this.layoutManager.q0();
         }
      };
   }
}
