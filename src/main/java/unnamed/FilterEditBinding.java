/*
 * Binds the views of a filter-editing screen rooted in a CoordinatorLayout. bind finds twelve
 * children by id in a fixed order, throws at the first one missing, and otherwise passes them to
 * the constructor, which keeps the views in public final fields for callers; getRoot returns the
 * root passed to bind.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import ru.quasalor.market.R;

public final class FilterEditBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final AppCompatImageView buttonBack;

    @NonNull
    public final AppCompatTextView buttonRemoveFilter;

    @NonNull
    public final MaterialButton buttonSaveFilter;

    @NonNull
    public final ChipGroup chipGroup;

    @NonNull
    public final AppCompatTextView clearFilter;

    @NonNull
    public final LinearLayoutCompat filterLayout;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final AppCompatEditText textUserFilterTitle;

    @NonNull
    public final ProgressBar viewProgress;

    /**
     * Stores the views found by bind without checking them; a caller building one directly must
     * supply non-null views as annotated.
     */
    public FilterEditBinding(
        @NonNull CoordinatorLayout rootView,
        @NonNull AppBarLayout appBar,
        @NonNull LinearLayoutCompat applyLayout,
        @NonNull AppCompatImageView buttonBack,
        @NonNull AppCompatTextView buttonRemoveFilter,
        @NonNull MaterialButton buttonSaveFilter,
        @NonNull ChipGroup chipGroup,
        @NonNull AppCompatTextView clearFilter,
        @NonNull LinearLayoutCompat filterLayout,
        @NonNull NestedScrollView nestedScrollView,
        @NonNull AppCompatTextView textTitle,
        @NonNull AppCompatEditText textUserFilterTitle,
        @NonNull ProgressBar viewProgress
    ) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.buttonBack = buttonBack;
        this.buttonRemoveFilter = buttonRemoveFilter;
        this.buttonSaveFilter = buttonSaveFilter;
        this.chipGroup = chipGroup;
        this.clearFilter = clearFilter;
        this.filterLayout = filterLayout;
        this.nestedScrollView = nestedScrollView;
        this.textUserFilterTitle = textUserFilterTitle;
        this.viewProgress = viewProgress;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups follow the order from app_bar to view_progress, so when, say, chip_group and
     * view_progress are both absent, only chip_group is reported.
     */
    @NonNull
    public static FilterEditBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id for the error message.
        int id;
        // Breaking out of this block skips the return and leaves id set to the id that was just
        // not found.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.apply_layout;
            LinearLayoutCompat applyLayout = rootView.findViewById(id);
            if (applyLayout == null) {
                break missingId;
            }

            id = R.id.button_back;
            AppCompatImageView buttonBack = rootView.findViewById(id);
            if (buttonBack == null) {
                break missingId;
            }

            id = R.id.button_remove_filter;
            AppCompatTextView buttonRemoveFilter = rootView.findViewById(id);
            if (buttonRemoveFilter == null) {
                break missingId;
            }

            // The generic findViewById result is cast to MaterialButton on assignment, so a view
            // of another class under this id throws ClassCastException.
            id = R.id.button_save_filter;
            MaterialButton buttonSaveFilter = rootView.findViewById(id);
            if (buttonSaveFilter == null) {
                break missingId;
            }

            id = R.id.chip_group;
            ChipGroup chipGroup = rootView.findViewById(id);
            if (chipGroup == null) {
                break missingId;
            }

            id = R.id.clear_filter;
            AppCompatTextView clearFilter = rootView.findViewById(id);
            if (clearFilter == null) {
                break missingId;
            }

            id = R.id.filter_layout;
            LinearLayoutCompat filterLayout = rootView.findViewById(id);
            if (filterLayout == null) {
                break missingId;
            }

            id = R.id.nested_scroll_view;
            NestedScrollView nestedScrollView = rootView.findViewById(id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.text_title;
            AppCompatTextView textTitle = rootView.findViewById(id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.text_user_filter_title;
            AppCompatEditText textUserFilterTitle = rootView.findViewById(id);
            if (textUserFilterTitle == null) {
                break missingId;
            }

            id = R.id.view_progress;
            ProgressBar viewProgress = rootView.findViewById(id);
            if (viewProgress == null) {
                break missingId;
            }

            // Casting the root means bind needs a CoordinatorLayout root; any other root throws
            // ClassCastException after every child was found.
            return new FilterEditBinding((CoordinatorLayout) rootView, appBar, applyLayout,
                buttonBack, buttonRemoveFilter, buttonSaveFilter, chipGroup, clearFilter,
                filterLayout, nestedScrollView, textTitle, textUserFilterTitle, viewProgress);
        }
        // Resolves the numeric id to its resource name for a readable message; a missing view is
        // reported as a NullPointerException, as in the other bindings here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
