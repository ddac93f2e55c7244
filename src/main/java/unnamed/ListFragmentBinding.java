/*
 * Binds a list screen with a FrameLayout root: inflate builds the base_list_fragment layout and
 * passes it to bind, which finds the empty container, a nested progress layout, the recycler view
 * and the swipe-to-refresh layout by id. The progress layout is wrapped in its own binding, so
 * callers reach its children through fullscreenProgress.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ListFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout emptyContainer;

    @NonNull
    public final FullscreenProgressBinding fullscreenProgress;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeToRefresh;

    public ListFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout emptyContainer,
                                @NonNull FullscreenProgressBinding fullscreenProgress, @NonNull RecyclerView recyclerView,
                                @NonNull SwipeRefreshLayout swipeToRefresh) {
        this.rootView = rootView;
        this.emptyContainer = emptyContainer;
        this.fullscreenProgress = fullscreenProgress;
        this.recyclerView = recyclerView;
        this.swipeToRefresh = swipeToRefresh;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching and added by hand afterwards; when attachToParent is true,
        // parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.base_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListFragmentBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id for the error message.
        int id;
        // A break skips the return and reaches the throw with id naming the view not found;
        // lookups stop at the first miss.
        missingId:
        {
            id = R.id.empty_container;
            FrameLayout emptyContainer = rootView.findViewById(id);
            if (emptyContainer == null) {
                break missingId;
            }

            id = R.id.fullscreen_progress;
            View fullscreenProgress = rootView.findViewById(id);
            if (fullscreenProgress == null) {
                break missingId;
            }
            // The found view is handed to FullscreenProgressBinding.bind before the remaining
            // lookups run.
            FullscreenProgressBinding binding_fullscreenProgress = FullscreenProgressBinding.bind(fullscreenProgress);

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipe_to_refresh;
            SwipeRefreshLayout swipeToRefresh = rootView.findViewById(id);
            if (swipeToRefresh == null) {
                break missingId;
            }

            // The root cast needs a FrameLayout root, otherwise ClassCastException.
            return new ListFragmentBinding((FrameLayout) rootView, emptyContainer,
                    binding_fullscreenProgress, recyclerView, swipeToRefresh);
        }
        // Turns the id into its resource name, e.g. for the recycler_view id, so the message names
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
