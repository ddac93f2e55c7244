/*
 * Binds the set-password screen's layout to typed references to its twelve child views. The static
 * bind method looks each view up by resource ID under a given root and either builds a binding
 * holding them all or throws, naming the first ID it could not find. The constructor only stores
 * the references it is handed, so bind is the path that checks they exist. getRoot returns the
 * root view the binding was made from.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.quasalor.market.R;

/** View binding for the set-password screen. */
public final class SetPasswordBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as CoordinatorLayout
   * rather than as a plain View.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final AppCompatImageView buttonBack;

  public final AppCompatTextView buttonCancel;

  public final MaterialButton buttonSetPassword;

  public final TextInputEditText editPassword;

  public final TextInputEditText editPasswordConfirm;

  public final NestedScrollView nestedScrollView;

  public final AppCompatTextView passInputInfo;

  public final AppCompatTextView phonePassTitle;

  public final TextInputLayout tilPassword;

  public final TextInputLayout tilPasswordConfirm;

  public final ProgressBar viewSetPasswordProgress;

  /**
   * Stores each reference exactly as given, with no null or type checks of its own.
   */
  public SetPasswordBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      AppCompatImageView buttonBack, AppCompatTextView buttonCancel,
      MaterialButton buttonSetPassword, TextInputEditText editPassword,
      TextInputEditText editPasswordConfirm, NestedScrollView nestedScrollView,
      AppCompatTextView passInputInfo, AppCompatTextView phonePassTitle,
      TextInputLayout tilPassword, TextInputLayout tilPasswordConfirm,
      ProgressBar viewSetPasswordProgress) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonBack = buttonBack;
    this.buttonCancel = buttonCancel;
    this.buttonSetPassword = buttonSetPassword;
    this.editPassword = editPassword;
    this.editPasswordConfirm = editPasswordConfirm;
    this.nestedScrollView = nestedScrollView;
    this.passInputInfo = passInputInfo;
    this.phonePassTitle = phonePassTitle;
    this.tilPassword = tilPassword;
    this.tilPasswordConfirm = tilPasswordConfirm;
    this.viewSetPasswordProgress = viewSetPasswordProgress;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a CoordinatorLayout: otherwise every lookup can succeed and the cast in the
   * final return still throws ClassCastException. Lookups run in a fixed order and stop at the
   * first miss, so when several views are absent only the first is reported; for example, with
   * both editPassword and tilPassword missing, the message names editPassword.
   */
  public static SetPasswordBinding bind( android.view.View rootView ) {
    // Set before each lookup, so after a break it still holds the ID that was not found, and the
    // error path can name it.
    int id;
    // Every break leaves this block and skips the return inside it, so control only reaches the
    // code after the block when a lookup failed.
    missingId:
    {
      id = R.id.appBar;
      // The cast is unchecked against the layout: a view with this ID but another class throws
      // ClassCastException here rather than taking the missing-ID path.
      AppBarLayout appBar = (AppBarLayout) rootView.findViewById( id );
      if ( appBar == null ) {
        break missingId;
      }

      id = R.id.buttonBack;
      AppCompatImageView buttonBack = (AppCompatImageView) rootView.findViewById( id );
      if ( buttonBack == null ) {
        break missingId;
      }

      id = R.id.buttonCancel;
      AppCompatTextView buttonCancel = (AppCompatTextView) rootView.findViewById( id );
      if ( buttonCancel == null ) {
        break missingId;
      }

      id = R.id.buttonSetPassword;
      MaterialButton buttonSetPassword = (MaterialButton) rootView.findViewById( id );
      if ( buttonSetPassword == null ) {
        break missingId;
      }

      id = R.id.editPassword;
      TextInputEditText editPassword = (TextInputEditText) rootView.findViewById( id );
      if ( editPassword == null ) {
        break missingId;
      }

      id = R.id.editPasswordConfirm;
      TextInputEditText editPasswordConfirm = (TextInputEditText) rootView.findViewById( id );
      if ( editPasswordConfirm == null ) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = (NestedScrollView) rootView.findViewById( id );
      if ( nestedScrollView == null ) {
        break missingId;
      }

      id = R.id.passInputInfo;
      AppCompatTextView passInputInfo = (AppCompatTextView) rootView.findViewById( id );
      if ( passInputInfo == null ) {
        break missingId;
      }

      id = R.id.phonePassTitle;
      AppCompatTextView phonePassTitle = (AppCompatTextView) rootView.findViewById( id );
      if ( phonePassTitle == null ) {
        break missingId;
      }

      id = R.id.tilPassword;
      TextInputLayout tilPassword = (TextInputLayout) rootView.findViewById( id );
      if ( tilPassword == null ) {
        break missingId;
      }

      id = R.id.tilPasswordConfirm;
      TextInputLayout tilPasswordConfirm = (TextInputLayout) rootView.findViewById( id );
      if ( tilPasswordConfirm == null ) {
        break missingId;
      }

      id = R.id.viewSetPasswordProgress;
      ProgressBar viewSetPasswordProgress = (ProgressBar) rootView.findViewById( id );
      if ( viewSetPasswordProgress == null ) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new SetPasswordBinding( (CoordinatorLayout) rootView, appBar, buttonBack, buttonCancel,
          buttonSetPassword, editPassword, editPasswordConfirm, nestedScrollView, passInputInfo,
          phonePassTitle, tilPassword, tilPasswordConfirm, viewSetPasswordProgress );
    }
    // Converts the numeric ID into its full resource name, in the form package:type/entry, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers see a failed bind as that exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
