/*
 * View binding for the filter screen layout. bind looks up each required view under a root that
 * must be a CoordinatorLayout and throws on the first one it cannot find. Otherwise it hands the
 * views to the constructor, and getRoot returns that root afterwards.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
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

public final class FilterBinding implements ViewBinding {
  /**
   * The root given to bind, exposed only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton buttonApplyFilter;

  @NonNull
  public final AppCompatImageView buttonBack;

  @NonNull
  public final AppCompatTextView buttonRemoveFilter;

  @NonNull
  public final AppCompatTextView buttonSaveFilter;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final AppCompatTextView clearFilter;

  @NonNull
  public final AppCompatEditText editUserFilter;

  @NonNull
  public final LinearLayoutCompat filterLayout;

  @NonNull
  public final AppCompatTextView filterMainTitle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final FrameLayout userFilterLayout;

  @NonNull
  public final ProgressBar viewProgress;

  public FilterBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayoutCompat applyLayout, @NonNull MaterialButton buttonApplyFilter,
      @NonNull AppCompatImageView buttonBack, @NonNull AppCompatTextView buttonRemoveFilter,
      @NonNull AppCompatTextView buttonSaveFilter, @NonNull ChipGroup chipGroup,
      @NonNull AppCompatTextView clearFilter, @NonNull AppCompatEditText editUserFilter,
      @NonNull LinearLayoutCompat filterLayout, @NonNull AppCompatTextView filterMainTitle,
      @NonNull NestedScrollView nestedScrollView, @NonNull AppCompatTextView textTitle,
      @NonNull FrameLayout userFilterLayout, @NonNull ProgressBar viewProgress) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonApplyFilter = buttonApplyFilter;
    this.buttonBack = buttonBack;
    this.buttonRemoveFilter = buttonRemoveFilter;
    this.buttonSaveFilter = buttonSaveFilter;
    this.chipGroup = chipGroup;
    this.clearFilter = clearFilter;
    this.editUserFilter = editUserFilter;
    this.filterLayout = filterLayout;
    this.filterMainTitle = filterMainTitle;
    this.nestedScrollView = nestedScrollView;
    this.userFilterLayout = userFilterLayout;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup first stores its ID in id, so when a lookup fails, id already holds the ID that
   * could not be found.
   */
  @NonNull
  public static FilterBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup break out past the return, landing on the error
    // path with id still set to the missing view's ID.
    missingId: {
      id = R.id.app_bar;
      // findViewById searches rootView and its whole subtree. A view found under this ID but of
      // another class fails the cast with ClassCastException rather than being reported as
      // missing.
      AppBarLayout appBar = (AppBarLayout) rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.apply_layout;
      LinearLayoutCompat applyLayout = (LinearLayoutCompat) rootView.findViewById(id);
      if (applyLayout == null) {
        break missingId;
      }

      id = R.id.button_apply_filter;
      MaterialButton buttonApplyFilter = (MaterialButton) rootView.findViewById(id);
      if (buttonApplyFilter == null) {
        break missingId;
      }

      id = R.id.button_back;
      AppCompatImageView buttonBack = (AppCompatImageView) rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_remove_filter;
      AppCompatTextView buttonRemoveFilter = (AppCompatTextView) rootView.findViewById(id);
      if (buttonRemoveFilter == null) {
        break missingId;
      }

      id = R.id.button_save_filter;
      AppCompatTextView buttonSaveFilter = (AppCompatTextView) rootView.findViewById(id);
      if (buttonSaveFilter == null) {
        break missingId;
      }

      // This ID is written chipGroup in camelCase, unlike the others, so it must match the
      // layout's id exactly as spelled.
      id = R.id.chipGroup;
      ChipGroup chipGroup = (ChipGroup) rootView.findViewById(id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.clear_filter;
      AppCompatTextView clearFilter = (AppCompatTextView) rootView.findViewById(id);
      if (clearFilter == null) {
        break missingId;
      }

      id = R.id.edit_user_filter;
      AppCompatEditText editUserFilter = (AppCompatEditText) rootView.findViewById(id);
      if (editUserFilter == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      LinearLayoutCompat filterLayout = (LinearLayoutCompat) rootView.findViewById(id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.filter_main_title;
      AppCompatTextView filterMainTitle = (AppCompatTextView) rootView.findViewById(id);
      if (filterMainTitle == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = (NestedScrollView) rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = (AppCompatTextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.user_filter_layout;
      FrameLayout userFilterLayout = (FrameLayout) rootView.findViewById(id);
      if (userFilterLayout == null) {
        break missingId;
      }

      id = R.id.view_progress;
      ProgressBar viewProgress = (ProgressBar) rootView.findViewById(id);
      if (viewProgress == null) {
        break missingId;
      }

      // rootView itself is cast to CoordinatorLayout, so binding a root of another type throws
      // ClassCastException even when every child view was found.
      return new FilterBinding((CoordinatorLayout) rootView, appBar, applyLayout,
          buttonApplyFilter, buttonBack, buttonRemoveFilter, buttonSaveFilter, chipGroup,
          clearFilter, editUserFilter, filterLayout, filterMainTitle, nestedScrollView, textTitle,
          userFilterLayout, viewProgress);
    }
    // Lookups run in the order above, so when several views are absent only the first is named.
    // For example, with both app_bar and view_progress missing, only app_bar is reported, by its
    // package-qualified resource name instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no binding object ever exists with a null view field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
