/*
 * View binding for a ConstraintLayout root holding a RecyclerView and a FrameLayout; bind looks up
 * both children by resource id and either returns a binding that holds them or throws.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerProgressBinding implements ViewBinding
{
  private final ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

    public final RecyclerView recyclerView;
    public final FrameLayout viewProgress;

    public
    RecyclerProgressBinding(
        ConstraintLayout root,
        RecyclerView recyclerView,
        FrameLayout viewProgress)
    {
    this.rootView = root;
        this.recyclerView = recyclerView;
        this.viewProgress = viewProgress;
    }

    public static RecyclerProgressBinding
    bind(View rootView)
    {
        // id always holds the id being looked up, so when a lookup returns null the exception
        // names that missing view; getResourceName itself throws if the id is unknown.
        int id = 2131296728;
		RecyclerView VrecyclerView = (RecyclerView)rootView.findViewById(id);
        if (VrecyclerView != null) {
            id = 2131296996;
	 		FrameLayout VviewProgress = (FrameLayout)rootView.findViewById(id);
            if (VviewProgress != null) {
                // The root is cast without a check, so a root of another type fails with
                // ClassCastException.
                return new RecyclerProgressBinding((ConstraintLayout)rootView, VrecyclerView, VviewProgress);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
