/*
 * Holds the cursor state that a RecyclerView LayoutManager updates while filling views. next takes
 * the view at currentPosition from the Recycler, then steps currentPosition by itemDirection.
 * hasValidPosition tells the fill loop when the cursor has left the adapter's range. Callers set
 * currentPosition and itemDirection before calling next.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 布局管理类，用于辅助 LayoutManager 填充布局数据，提供获取下一个View对象的接口
 */
public class LayoutState {

    public boolean isPreLayout; //是否预加载布局
    public boolean isLastLayout; // 是否是最后一个Item

    /**
     * 是否可以回收
     */
    public boolean shouldRecycle = true;

    /**
     * 可用的空间
     */
    public int available;

    /**
     * 当前布局的位置
     */
    public int currentPosition;

    /**
     * Item方向，头部 或 尾部
     */
    public int itemDirection;

    /**
     * 布局方向
     */
    public int layoutDirection;

    /**
     * 开始的line位置
     */
    public int startLine = 0;

    /**
     * 结束的line位置
     */
    public int endLine = 0;

    /**
     * 是否有效的Pos
     */
    public boolean hasValidPosition(RecyclerView.State state) {
        // The valid range is 0 to itemCount - 1; with 5 items, a cursor at 5 or -1 ends filling.
        return currentPosition >= 0 && currentPosition < state.getItemCount();
    }

    /**
     * 我们知道，RV的视图复用是通过内部类Recycler来实现的，
     * 而这里的next(…)方法就是通过调用recycler.getViewForPosition(currentPosition)来获取指定位置的Item View，
     * 然后更新currentPosition为下一个位置，这样LayoutManager就能实现动态绑定View了
     */
    public View next(RecyclerView.Recycler recycler) {
        // The position is not checked here, so callers test hasValidPosition first; itemDirection
        // is added as it is, so +1 walks toward the end and -1 toward the start.
        View view = recycler.getViewForPosition(currentPosition);
        //指定下一个位置
        currentPosition += itemDirection;
        return view;
    }

    @Override
    public String toString() {
        // Leaves out isPreLayout, isLastLayout and shouldRecycle.
        return "LayoutState{" +
                "mAvailable=" + available +
                ", mCurrentPosition=" + currentPosition +
                ", mItemDirection=" + itemDirection +
                ", mLayoutDirection=" + layoutDirection +
                ", mStartLine=" + startLine +
                ", mEndLine=" + endLine +
                '}';
    }
}
