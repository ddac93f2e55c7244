/*
 * View binding for the confirm-code layout. bind looks up each required view under a root that
 * must be a ConstraintLayout and throws on the first one it cannot find. Otherwise it hands the
 * views to the constructor, and getRoot returns the root afterwards.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;

import ru.quasalor.market.R;

public final class ConfirmCodeBinding implements ViewBinding {
  /**
   * The root given to bind, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView buttonBack;

  @NonNull
  public final AppCompatTextView buttonCancel;

  @NonNull
  public final AppCompatTextView buttonResendCode;

  @NonNull
  public final AppCompatEditText editCode;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final AppCompatTextView textTimeRemaining;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final ProgressBar viewConfirmProgress;

  @NonNull
  public final ConstraintLayout viewResend;

  @NonNull
  public final ProgressBar viewResendProgress;

  public ConfirmCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buttonBack, @NonNull AppCompatTextView buttonCancel,
      @NonNull AppCompatTextView buttonResendCode, @NonNull AppCompatEditText editCode,
      @NonNull AppCompatTextView textDescription, @NonNull AppCompatTextView textTimeRemaining,
      @NonNull AppCompatTextView textTitle, @NonNull TextInputLayout tilCode,
      @NonNull ProgressBar viewConfirmProgress, @NonNull ConstraintLayout viewResend,
      @NonNull ProgressBar viewResendProgress) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonCancel = buttonCancel;
    this.buttonResendCode = buttonResendCode;
    this.editCode = editCode;
    this.textDescription = textDescription;
    this.textTimeRemaining = textTimeRemaining;
    this.textTitle = textTitle;
    this.viewConfirmProgress = viewConfirmProgress;
    this.viewResend = viewResend;
    this.viewResendProgress = viewResendProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup first stores its ID in id, so when a lookup fails, id already holds the ID of the
   * view that was missing.
   */
  @NonNull
  public static ConfirmCodeBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup break out past the return, reaching the error path
    // with id still set.
    missingId: {
      id = R.id.button_back;
      // findViewById searches rootView and its whole subtree. A found view of another class fails
      // this cast with ClassCastException rather than being reported as missing.
      AppCompatImageView buttonBack = (AppCompatImageView) rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      AppCompatTextView buttonCancel = (AppCompatTextView) rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_resend_code;
      AppCompatTextView buttonResendCode = (AppCompatTextView) rootView.findViewById(id);
      if (buttonResendCode == null) {
        break missingId;
      }

      id = R.id.edit_code;
      AppCompatEditText editCode = (AppCompatEditText) rootView.findViewById(id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.text_description;
      AppCompatTextView textDescription = (AppCompatTextView) rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_time_remaining;
      AppCompatTextView textTimeRemaining = (AppCompatTextView) rootView.findViewById(id);
      if (textTimeRemaining == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = (AppCompatTextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.til_code;
      TextInputLayout tilCode = (TextInputLayout) rootView.findViewById(id);
      if (tilCode == null) {
        break missingId;
      }

      id = R.id.view_confirm_progress;
      ProgressBar viewConfirmProgress = (ProgressBar) rootView.findViewById(id);
      if (viewConfirmProgress == null) {
        break missingId;
      }

      id = R.id.view_resend;
      ConstraintLayout viewResend = (ConstraintLayout) rootView.findViewById(id);
      if (viewResend == null) {
        break missingId;
      }

      id = R.id.view_resend_progress;
      ProgressBar viewResendProgress = (ProgressBar) rootView.findViewById(id);
      if (viewResendProgress == null) {
        break missingId;
      }

      // rootView itself is cast to ConstraintLayout, so binding a root of any other type throws
      // ClassCastException even when every child was found.
      return new ConfirmCodeBinding((ConstraintLayout) rootView, buttonBack, buttonCancel,
          buttonResendCode, editCode, textDescription, textTimeRemaining, textTitle, tilCode,
          viewConfirmProgress, viewResend, viewResendProgress);
    }
    // Lookups run in the order above, so when several views are absent only the first one is
    // named. For example, with both button_back and view_resend missing, only button_back is
    // reported, by its package-qualified resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding object ever exists with a null view field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
