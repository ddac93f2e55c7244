package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

/**
 * Static helper only; the private constructor prevents instances.
 */
public class ViewTreeLifecycleOwner {

    private ViewTreeLifecycleOwner() {
    }

    // Stores the owner as a tag on the view.
    public static void set(@NonNull View view,
        @Nullable LifecycleOwner lifecycleOwner) {
        // Passing null clears the tag, removing any stored owner.
        view.setTag(ViewIds.view_tree_lifecycle_owner, lifecycleOwner);
    }

}
