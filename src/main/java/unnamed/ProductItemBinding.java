/*
 * Binds the child views of a product item layout to typed fields, so callers reach them without
 * repeated lookups. bind() finds each required child by id under the given root, casts it to its
 * expected type, and either builds a binding or throws an exception that names the first id it
 * could not find. The root view itself must be a ConstraintLayout, because it is cast to one and
 * returned by getRoot().
 */
package unnamed;

import ru.quasalor.market.R;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProductItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public final AppCompatTextView itemStatusText;

  public final AppCompatTextView textCount;

  public final AppCompatTextView textMeasure;

  public final AppCompatTextView textPrice;

  public final AppCompatTextView textProductTitle;

  public final AppCompatTextView textWithoutPrice;

  public ProductItemBinding(ConstraintLayout rootView, Barrier barrier,
      AppCompatTextView itemStatusText, AppCompatTextView textCount,
      AppCompatTextView textMeasure, AppCompatTextView textPrice,
      AppCompatTextView textProductTitle, AppCompatTextView textWithoutPrice,
      ConstraintLayout viewItemClick) {
    this.rootView = rootView;
    this.itemStatusText = itemStatusText;
    this.textCount = textCount;
    this.textMeasure = textMeasure;
    this.textPrice = textPrice;
    this.textProductTitle = textProductTitle;
    this.textWithoutPrice = textWithoutPrice;
  }

  /**
   * Lookups run in a fixed order, so when several views are absent the message names the first one
   * in that order. A view that exists but has the wrong type fails at its cast with
   * ClassCastException and never reaches the error path.
   */
  public static ProductItemBinding bind(View rootView) {
    // Each lookup stores its id first, so the error below can name the missing view.
    int id;
    // Any break out of this labeled block skips the return and falls through to the throw, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = (Barrier) rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.itemStatusText;
      AppCompatTextView itemStatusText = (AppCompatTextView) rootView.findViewById(id);
      if (itemStatusText == null) {
        break missingId;
      }

      id = R.id.textCount;
      AppCompatTextView textCount = (AppCompatTextView) rootView.findViewById(id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.textMeasure;
      AppCompatTextView textMeasure = (AppCompatTextView) rootView.findViewById(id);
      if (textMeasure == null) {
        break missingId;
      }

      id = R.id.textPrice;
      AppCompatTextView textPrice = (AppCompatTextView) rootView.findViewById(id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.textProductTitle;
      AppCompatTextView textProductTitle = (AppCompatTextView) rootView.findViewById(id);
      if (textProductTitle == null) {
        break missingId;
      }

      id = R.id.textWithoutPrice;
      AppCompatTextView textWithoutPrice = (AppCompatTextView) rootView.findViewById(id);
      if (textWithoutPrice == null) {
        break missingId;
      }

      // The root is reused as the click view, so a layout whose root is not a ConstraintLayout
      // fails here with ClassCastException.
      ConstraintLayout viewItemClick = (ConstraintLayout) rootView;

      return new ProductItemBinding((ConstraintLayout) rootView, barrier, itemStatusText, textCount, textMeasure,
          textPrice, textProductTitle, textWithoutPrice, viewItemClick);
    }
    // getResourceName turns the numeric id into its full resource name, so for textPrice the
    // message ends with id/textPrice instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
