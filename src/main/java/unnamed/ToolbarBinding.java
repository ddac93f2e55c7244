/*
 * View binding for a CoordinatorLayout toolbar root. bind looks up an AppBarLayout, a back-button
 * image and two text views by resource id in a fixed order. The first missing view aborts with a
 * NullPointerException that names it. Otherwise all four views go to the constructor, which keeps
 * the root and the three non-appbar views.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarBinding implements ViewBinding
{
    private final CoordinatorLayout rootView;

    public final AppCompatImageView buttonBack;
    public final AppCompatTextView textTitle;
    public final AppCompatTextView textView;

    /**
     * appbar is only checked for presence by bind; it is not stored in a field.
     */
    public
    ToolbarBinding(
        CoordinatorLayout rootView,
            AppBarLayout appbar,
			AppCompatImageView buttonBack,
			AppCompatTextView textTitle,
			AppCompatTextView textView)
    {
        this.rootView = rootView;
        this.buttonBack = buttonBack;
        this.textTitle = textTitle;
        this.textView = textView;
    }

    @Override
    public CoordinatorLayout
    getRoot()
    {
        return rootView;
    }

    public static ToolbarBinding
    bind(View root)
    {
        // Lookups are nested, so each id is tried only after the previous view was found; id is
        // updated before each lookup so the error names the view that failed.
        int id = 2131296332;
		AppBarLayout appbar = (AppBarLayout)root.findViewById(id);
        if (appbar != null) {
			id = 2131296361;
			AppCompatImageView buttonBack =
								(AppCompatImageView)root.findViewById(id);
            if (buttonBack != null) {
                id = 2131296895;
				AppCompatTextView textTitle =
									(AppCompatTextView)root.findViewById(id);
                if (textTitle != null) {
                    id = 2131296905;
					AppCompatTextView textView =
										(AppCompatTextView)root.findViewById(id);
                    if (textView != null) {
                        // root is cast without a check, so a root of another type fails with
                        // ClassCastException instead of the missing-view error.
                        return new ToolbarBinding(
                            (CoordinatorLayout)root,
								appbar,
								buttonBack,
								textTitle,
								textView
						);
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
