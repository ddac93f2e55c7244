/*
 * Binds the views of an empty-state screen whose root is a CoordinatorLayout. bind looks each
 * required child up by id in a fixed order, stops at the first one absent and throws, and
 * otherwise hands the views to the constructor, which keeps them in final fields. getRoot returns
 * the same root that bind was given, so callers reach both the whole layout and each named child
 * through one object, with no further lookups after construction.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import ru.quasalor.market.R;
import ru.quasalor.market.ui._global.view.custom.PaginalRenderView;

public final class EmptyStateBinding implements ViewBinding {

    /**
     * Kept private and reached through getRoot; it is the view that was passed to bind.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final AppCompatImageView buttonBack;

    @NonNull
    public final AppCompatTextView buttonFilterByParameters;

    @NonNull
    public final AppCompatTextView buttonSorting;

    @NonNull
    public final AppCompatTextView emptyText;

    @NonNull
    public final PaginalRenderView paginalRenderView;

    @NonNull
    public final AppCompatTextView searchEmptyTitle;

    @NonNull
    public final AppCompatTextView textSubtitle;

    @NonNull
    public final LinearLayout viewEmpty;

    /**
     * Takes views already found by bind and does no lookups or null checks of its own, so a caller
     * using it directly must pass real views as annotated.
     */
    public EmptyStateBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
        @NonNull AppCompatImageView buttonBack,
        @NonNull AppCompatTextView buttonFilterByParameters,
        @NonNull AppCompatTextView buttonSorting, @NonNull AppCompatTextView emptyText,
        @NonNull PaginalRenderView paginalRenderView, @NonNull AppCompatTextView searchEmptyTitle,
        @NonNull AppCompatTextView textSubtitle, @NonNull AppCompatTextView textTitle,
        @NonNull LinearLayout viewEmpty) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.buttonBack = buttonBack;
        this.buttonFilterByParameters = buttonFilterByParameters;
        this.buttonSorting = buttonSorting;
        this.emptyText = emptyText;
        this.paginalRenderView = paginalRenderView;
        this.searchEmptyTitle = searchEmptyTitle;
        this.textSubtitle = textSubtitle;
        this.viewEmpty = viewEmpty;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Ten ids are looked up in the order written below; when several are absent only the first in
     * that order is reported, e.g. with both button_back and view_empty missing, the message names
     * button_back.
     */
    @NonNull
    public static EmptyStateBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id for the error message.
        int id;
        // Each break jumps past the return straight to the throw, with id still holding the id of
        // the view that was just not found.
        missingId:
        {
            id = R.id.app_bar;
            AppBarLayout appBar = rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.button_back;
            AppCompatImageView buttonBack = rootView.findViewById(id);
            if (buttonBack == null) {
                break missingId;
            }

            id = R.id.button_filter_by_parameters;
            AppCompatTextView buttonFilterByParameters = rootView.findViewById(id);
            if (buttonFilterByParameters == null) {
                break missingId;
            }

            id = R.id.button_sorting;
            AppCompatTextView buttonSorting = rootView.findViewById(id);
            if (buttonSorting == null) {
                break missingId;
            }

            id = R.id.empty_text;
            AppCompatTextView emptyText = rootView.findViewById(id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.paginal_render_view;
            // findViewById's result is cast to the variable's type, so a view of another class
            // under this id throws ClassCastException rather than returning null.
            PaginalRenderView paginalRenderView = rootView.findViewById(id);
            if (paginalRenderView == null) {
                break missingId;
            }

            id = R.id.search_empty_title;
            AppCompatTextView searchEmptyTitle = rootView.findViewById(id);
            if (searchEmptyTitle == null) {
                break missingId;
            }

            id = R.id.text_subtitle;
            AppCompatTextView textSubtitle = rootView.findViewById(id);
            if (textSubtitle == null) {
                break missingId;
            }

            id = R.id.text_title;
            AppCompatTextView textTitle = rootView.findViewById(id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.view_empty;
            LinearLayout viewEmpty = rootView.findViewById(id);
            if (viewEmpty == null) {
                break missingId;
            }

            // The root itself is cast, so a root that is not a CoordinatorLayout throws
            // ClassCastException even when every child was found.
            return new EmptyStateBinding((CoordinatorLayout) rootView, appBar, buttonBack,
                buttonFilterByParameters, buttonSorting, emptyText, paginalRenderView,
                searchEmptyTitle, textSubtitle, textTitle, viewEmpty);
        }
        // Turns the numeric id into its resource name so the exception names the view instead of
        // printing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
