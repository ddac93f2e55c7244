/*
 * Turns RecyclerView's pre- and post-layout ItemHolderInfo callbacks into four simpler requests
 * (add, remove, move, change) that subclasses implement, choosing among them by comparing left and
 * top positions. It also pairs start and finish dispatchers with empty hooks that subclasses may
 * override. The finish dispatchers call dispatchAnimationFinished, so a subclass must call the
 * matching dispatch*Finished for each animation it accepted, or RecyclerView is not told that
 * holder's animation ended.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ViewHolderFlags;

public abstract class ItemAnimatorBase extends RecyclerView.ItemAnimator {

    /**
     * When true, canReuseUpdatedViewHolder refuses to reuse valid holders, so a changed item gets
     * separate old and new holders in animateChange.
     */
    public boolean supportsChangeAnimations = true;

    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder holder) {
        // With the flag true and a valid holder this returns false; an invalid holder is reusable
        // whatever the flag says.
        return !supportsChangeAnimations || ViewHolderFlags.isInvalid(holder);
    }


    @Override
    public boolean animateDisappearance(RecyclerView.ViewHolder holder, ItemHolderInfo preLayoutInfo, ItemHolderInfo postLayoutInfo) {
        int left = preLayoutInfo.left;
        int top = preLayoutInfo.top;
        View view = holder.itemView;
        // postLayoutInfo may be null; the view's current left and top then serve as the
        // destination.
        int toLeft = postLayoutInfo == null ? view.getLeft() : postLayoutInfo.left;
        int toTop = postLayoutInfo == null ? view.getTop() : postLayoutInfo.top;
        // Removed items and items whose corner does not move go to animateRemove: pre (0,100) and
        // post (0,100) means remove, while a holder that is not removed going from (0,100) to
        // (0,300) leads to a move.
        if (ViewHolderFlags.isRemoved(holder) || (left == toLeft && top == toTop)) {
            return animateRemove(holder);
        }
        // not removed and changed location: move to destination immediately and run move animation
        view.layout(toLeft, toTop, toLeft + view.getWidth(), toTop + view.getHeight());
        // The view has just been laid out at its destination with its width and height kept, and
        // animateMove gets both corners, e.g. (0,100) to (0,300).
        return animateMove(holder, left, top, toLeft, toTop);
    }

    @Override
    public boolean animateAppearance(RecyclerView.ViewHolder holder, ItemHolderInfo preLayoutInfo, ItemHolderInfo postLayoutInfo) {
        // A null preLayoutInfo means there is no earlier position, so the item is added; a
        // non-null one with a different corner becomes a move, and postLayoutInfo must then be
        // non-null.
        if (preLayoutInfo != null && (preLayoutInfo.left != postLayoutInfo.left ||
                preLayoutInfo.top != postLayoutInfo.top)) {
            // run a move animation to handle position changes.
            return animateMove(holder,
                    preLayoutInfo.left, preLayoutInfo.top, postLayoutInfo.left, postLayoutInfo.top);
        }
        return animateAdd(holder);
    }

    @Override
    public boolean animatePersistence(RecyclerView.ViewHolder holder, ItemHolderInfo preLayoutInfo, ItemHolderInfo postLayoutInfo) {
        int fromX = preLayoutInfo.left, fromY = preLayoutInfo.top;
        int toX = postLayoutInfo.left, toY = postLayoutInfo.top;
        // An unmoved holder needs no animation: finishing it at once tells RecyclerView it is
        // done, and returning false means no runPendingAnimations call is requested.
        if (fromX == toX && fromY == toY) {
            dispatchMoveFinished(holder);
            return false;
        }
        return animateMove(holder, fromX, fromY, toX, toY);
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                           ItemHolderInfo preInfo,
                                           ItemHolderInfo postInfo) {
        int fromLeft = preInfo.left;
        int fromTop = preInfo.top;
        int toLeft;
        int toTop;
        // When the new holder is ignored the target equals the start, so the subclass sees a
        // change with no movement.
        if (ViewHolderFlags.shouldIgnore(newHolder)) {
            // an ignored holder stays at its pre-layout position
            toLeft = preInfo.left;
            toTop = preInfo.top;
        } else {
            toLeft = postInfo.left;
            toTop = postInfo.top;
        }
        return animateChange(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop);
    }

    /**
     * The start dispatchers only invoke their hook; the holder is not passed on and RecyclerView
     * is not notified.
     */
    public final void dispatchAddStarting(RecyclerView.ViewHolder item) {
        onAddStarting();
    }

    public void onAddStarting() {
    }

    public final void dispatchRemoveStarting(RecyclerView.ViewHolder item) {
        onRemoveStarting();
    }

    /*
    Called when a remove animation is being started. The default implementation does nothing. Subclasses should override this method to perform any tasks necessary for running the animation.
     */
    public void onRemoveStarting() {
    }

    public final void dispatchMoveStarting(RecyclerView.ViewHolder item) {
        onMoveStarting();
    }

    public void onMoveStarting() {
    }

    public final void dispatchChangeStarting(RecyclerView.ViewHolder item, boolean oldItem) {
        onChangeStarting();
    }

    public void onChangeStarting() {
    }

    /**
     * Each finish dispatcher runs its hook before dispatchAnimationFinished, so the hook runs
     * before RecyclerView learns the holder is done.
     */
    public final void dispatchAddFinished(RecyclerView.ViewHolder item) {
        onAddFinished();
        dispatchAnimationFinished(item);
    }

    public void onAddFinished() {
    }

    public final void dispatchRemoveFinished(RecyclerView.ViewHolder item) {
        onRemoveFinished();
        dispatchAnimationFinished(item);
    }


    public void onRemoveFinished() {
    }

    public final void dispatchMoveFinished(RecyclerView.ViewHolder item) {
        onMoveFinished();
        dispatchAnimationFinished(item);
    }

    public void onMoveFinished() {
    }

    /**
     * oldItem says which holder of a change pair finished, but onChangeFinished receives neither
     * it nor the holder.
     */
    public final void dispatchChangeFinished(RecyclerView.ViewHolder item, boolean oldItem) {
        onChangeFinished();
        dispatchAnimationFinished(item);
    }

    public void onChangeFinished() {
    }

    /**
     * Each animate method returns true when it queued an animation that needs a later
     * runPendingAnimations call, and false when it needs none.
     */
    public abstract boolean animateRemove(RecyclerView.ViewHolder holder);

    public abstract boolean animateAdd(RecyclerView.ViewHolder holder);

    public abstract boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY);

    public abstract boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop);
}
