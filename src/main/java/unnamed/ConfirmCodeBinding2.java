/*
 * Gives typed access to the views of a code-confirmation screen, each looked up once from an
 * inflated layout. The static bind method looks up every required view in a fixed order and stops
 * at the first one that is missing. It then either builds an instance from all the views it found
 * or throws an exception that names the missing resource. The constructor only stores references,
 * and getRoot returns the layout root under which the views were found.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;

public final class ConfirmCodeBinding2 implements ViewBinding {
   /**
    * Root of the bound layout. bind casts the passed view to ConstraintLayout, so a root of any
    * other type fails with ClassCastException even when every child view exists.
    */
   private final ConstraintLayout rootView;

   public final AppCompatImageView backButton;
   public final AppCompatTextView cancelButton;
   public final AppCompatEditText codeEditText;
   public final ProgressBar confirmProgress;
   public final AppCompatTextView descriptionText;
   public final AppCompatTextView resendCodeButton;
   public final ConstraintLayout resendLayout;
   public final ProgressBar resendProgress;
   public final AppCompatTextView timeRemainingText;
   public final AppCompatTextView titleText;

   /**
    * codeLayout is taken but not stored. bind still requires it to exist.
    */
   public ConfirmCodeBinding2(ConstraintLayout rootView, AppCompatImageView backButton, AppCompatTextView cancelButton, AppCompatTextView resendCodeButton, AppCompatEditText codeEditText, AppCompatTextView descriptionText, AppCompatTextView timeRemainingText, AppCompatTextView titleText, TextInputLayout codeLayout, ProgressBar confirmProgress, ConstraintLayout resendLayout, ProgressBar resendProgress) {
      this.rootView = rootView;
      this.backButton = backButton;
      this.cancelButton = cancelButton;
      this.resendCodeButton = resendCodeButton;
      this.codeEditText = codeEditText;
      this.descriptionText = descriptionText;
      this.timeRemainingText = timeRemainingText;
      this.titleText = titleText;
      this.confirmProgress = confirmProgress;
      this.resendLayout = resendLayout;
      this.resendProgress = resendProgress;
   }

   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }

   /**
    * Each step assigns id before its lookup, so when a check fails, id still holds the id of the
    * view that was missing. For example, if the back and cancel buttons are found but the resend
    * button is not, id keeps the resend button's id and the message names that view.
    */
   public static ConfirmCodeBinding2 bind(View rootView) {
      int id = 2131296361;
      AppCompatImageView backButton = rootView.findViewById(id);
      if (backButton != null) {
         id = 2131296363;
         AppCompatTextView cancelButton = rootView.findViewById(id);
         if (cancelButton != null) {
            id = 2131296397;
            AppCompatTextView resendCodeButton = rootView.findViewById(id);
            if (resendCodeButton != null) {
               id = 2131296497;
               AppCompatEditText codeEditText = rootView.findViewById(id);
               if (codeEditText != null) {
                  id = 2131296858;
                  AppCompatTextView descriptionText = rootView.findViewById(id);
                  if (descriptionText != null) {
                     id = 2131296894;
                     AppCompatTextView timeRemainingText = rootView.findViewById(id);
                     if (timeRemainingText != null) {
                        id = 2131296895;
                        AppCompatTextView titleText = rootView.findViewById(id);
                        if (titleText != null) {
                           id = 2131296919;
                           TextInputLayout codeLayout = rootView.findViewById(id);
                           if (codeLayout != null) {
                              id = 2131296967;
                              ProgressBar confirmProgress = rootView.findViewById(id);
                              if (confirmProgress != null) {
                                 id = 2131296997;
                                 ConstraintLayout resendLayout = rootView.findViewById(id);
                                 if (resendLayout != null) {
                                    id = 2131296998;
                                    ProgressBar resendProgress = rootView.findViewById(id);
                                    if (resendProgress != null) {
                                       // This is reached only after all lookups succeed. The
                                       // resend button is looked up before the code field, which
                                       // matches the constructor's parameter order, not the field
                                       // order.
                                       return new ConfirmCodeBinding2((ConstraintLayout)rootView, backButton, cancelButton, resendCodeButton, codeEditText, descriptionText, timeRemainingText, titleText, codeLayout, confirmProgress, resendLayout, resendProgress);
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName turns the numeric id into its resource name for the message. It throws
      // Resources.NotFoundException if the id is unknown to these resources.
      String missingId = rootView.getResources().getResourceName(id);
      // The method never returns null: callers get either a complete binding or this exception.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

}
