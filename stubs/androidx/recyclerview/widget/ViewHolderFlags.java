package androidx.recyclerview.widget;

/**
 * Stands in for the package-private ViewHolder flag checks that SimpleItemAnimator reads from inside
 * this package; unnamed.ItemAnimatorBase, its copy, reads them through here.
 */
public final class ViewHolderFlags {
    private ViewHolderFlags() {
    }

    public static boolean isInvalid(RecyclerView.ViewHolder holder) {
        return holder.isInvalid();
    }

    public static boolean isRemoved(RecyclerView.ViewHolder holder) {
        return holder.isRemoved();
    }

    public static boolean shouldIgnore(RecyclerView.ViewHolder holder) {
        return holder.shouldIgnore();
    }
}
