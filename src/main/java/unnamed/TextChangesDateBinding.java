/*
 * Binds a layout item to its two text views, one for changes and one for a date. bind looks up
 * both by resource ID under the root, throws naming the first one absent, and otherwise casts the
 * root to ConstraintLayout and builds the binding.
 */
package unnamed;

import ru.quasalor.market.R;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding for an item showing changes and their date. */
public final class TextChangesDateBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public final AppCompatTextView textChanges;

  public final AppCompatTextView textDate;

  public TextChangesDateBinding(ConstraintLayout rootView, AppCompatTextView textChanges,
      AppCompatTextView textDate) {
    this.rootView = rootView;
    this.textChanges = textChanges;
    this.textDate = textDate;
  }

  /**
   * Checks textChanges before textDate, so if both are absent only textChanges is named.
   */
  public static TextChangesDateBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.textChanges;
      AppCompatTextView textChanges = (AppCompatTextView) rootView.findViewById(id);
      if (textChanges == null) {
        break missingId;
      }

      id = R.id.textDate;
      AppCompatTextView textDate = (AppCompatTextView) rootView.findViewById(id);
      if (textDate == null) {
        break missingId;
      }

      // The root is cast only here, so a root of another class fails with ClassCastException after
      // both lookups succeed.
      return new TextChangesDateBinding((ConstraintLayout) rootView, textChanges, textDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
