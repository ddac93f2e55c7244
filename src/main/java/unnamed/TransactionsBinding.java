/*
 * Binds the views of a transactions layout into typed fields. bind looks up seven required views
 * by id in a fixed order, fails on the first one that is missing, and casts the root to
 * CoordinatorLayout before calling the constructor.
 */
package unnamed;

import ru.quasalor.market.R;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import ru.quasalor.market.ui._global.view.custom.PaginalRenderView;

public final class TransactionsBinding implements ViewBinding {
  /**
   * getRoot returns this; it is the same view that was passed to bind, after the cast.
   */
  private final CoordinatorLayout rootView;

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public final AppCompatImageView buttonBack;

  public final AppCompatTextView buttonSorting;

  public final PaginalRenderView paginalRenderView;

  public final AppCompatTextView transactionsTitle;

  public final AppBarLayout viewAppbar;

  public TransactionsBinding(CoordinatorLayout rootView,
      AppCompatImageView buttonBack, AppCompatTextView buttonSorting,
      PaginalRenderView paginalRenderView, AppCompatTextView textTitle,
      AppCompatTextView transactionsTitle, AppBarLayout viewAppbar,
      ProgressBar viewProgress) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonSorting = buttonSorting;
    this.paginalRenderView = paginalRenderView;
    this.transactionsTitle = transactionsTitle;
    this.viewAppbar = viewAppbar;
  }

  public static TransactionsBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // Labeled block: each step stores its id before searching, so a break leaves id pointing at
    // the view that was not found.
    missingId: {
      id = R.id.buttonBack;
      AppCompatImageView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonSorting;
      AppCompatTextView buttonSorting = rootView.findViewById(id);
      if (buttonSorting == null) {
        break missingId;
      }

      id = R.id.paginalRenderView;
      PaginalRenderView paginalRenderView = rootView.findViewById(id);
      if (paginalRenderView == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.transactionsTitle;
      AppCompatTextView transactionsTitle = rootView.findViewById(id);
      if (transactionsTitle == null) {
        break missingId;
      }

      id = R.id.viewAppbar;
      AppBarLayout viewAppbar = rootView.findViewById(id);
      if (viewAppbar == null) {
        break missingId;
      }

      // All seven lookups, including textTitle and view_progress, must succeed before any binding
      // is built.
      id = R.id.view_progress;
      ProgressBar viewProgress = rootView.findViewById(id);
      if (viewProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout.
      return new TransactionsBinding((CoordinatorLayout) rootView, buttonBack, buttonSorting,
          paginalRenderView, textTitle, transactionsTitle, viewAppbar, viewProgress);
    }
    // getResourceName gives the full name of the missing id, such as package:id/buttonBack, and
    // that name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
