/*
 * Gives typed access to the views of a sign-in screen, each looked up once from an inflated
 * layout. The static bind method looks up all required views in a fixed order, including a
 * guideline and a header image that the binding does not keep. At the first missing view it throws
 * an exception that names that resource; otherwise it passes every view to the constructor, which
 * stores the references. getRoot returns the layout root that the lookups searched under.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SignInBinding implements ViewBinding {
   /**
    * Root of the bound layout. bind casts the passed view to FrameLayout, so a root of any other
    * type fails with ClassCastException after all lookups succeed.
    */
   private final FrameLayout rootView;

   public final AppCompatTextView forgotPasswordButton;
   public final MaterialButton signInButton;
   public final LinearLayout signUpButton;
   public final TextInputEditText passwordEditText;
   public final TextInputLayout passwordLayout;
   public final TextInputEditText phoneEditText;
   public final TextInputLayout phoneLayout;
   public final ProgressBar signInProgress;
   public final AppCompatTextView signUpLinkText;
   public final AppCompatTextView signUpText;
   public final AppCompatTextView titleText;

   /**
    * guideline and logoHeaderImage are accepted but not stored. bind still requires them
    * to exist.
    */
   public SignInBinding(FrameLayout rootView, AppCompatTextView forgotPasswordButton, MaterialButton signInButton, LinearLayout signUpButton, TextInputEditText passwordEditText, TextInputEditText phoneEditText, Guideline guideline, AppCompatImageView logoHeaderImage, AppCompatTextView signUpText, AppCompatTextView signUpLinkText, AppCompatTextView titleText, TextInputLayout passwordLayout, TextInputLayout phoneLayout, ProgressBar signInProgress) {
      this.rootView = rootView;
      this.forgotPasswordButton = forgotPasswordButton;
      this.signInButton = signInButton;
      this.signUpButton = signUpButton;
      this.passwordEditText = passwordEditText;
      this.phoneEditText = phoneEditText;
      this.signUpText = signUpText;
      this.signUpLinkText = signUpLinkText;
      this.titleText = titleText;
      this.passwordLayout = passwordLayout;
      this.phoneLayout = phoneLayout;
      this.signInProgress = signInProgress;
   }

   @Override
   public FrameLayout getRoot() {
      return rootView;
   }

   /**
    * Each step assigns id before its lookup, so when a check fails, id holds the id of the missing
    * view for the error message. For example, if everything up to the phone field is found but the
    * guideline is not, the message names the guideline's resource.
    */
   public static SignInBinding bind(View rootView) {
      int id = 2131296414;
      AppCompatTextView forgotPasswordButton = rootView.findViewById(id);
      if (forgotPasswordButton != null) {
         id = 2131296407;
         MaterialButton signInButton = rootView.findViewById(id);
         if (signInButton != null) {
            id = 2131296409;
            LinearLayout signUpButton = rootView.findViewById(id);
            if (signUpButton != null) {
               id = 2131296505;
               TextInputEditText passwordEditText = rootView.findViewById(id);
               if (passwordEditText != null) {
                  id = 2131296508;
                  TextInputEditText phoneEditText = rootView.findViewById(id);
                  if (phoneEditText != null) {
                     id = 2131296559;
                     // The guideline and header image are only checked for presence; the
                     // constructor drops them after this method passes them in.
                     Guideline guideline = rootView.findViewById(id);
                     if (guideline != null) {
                        id = 2131296576;
                        AppCompatImageView logoHeaderImage = rootView.findViewById(id);
                        if (logoHeaderImage != null) {
                           id = 2131296771;
                           AppCompatTextView signUpText = rootView.findViewById(id);
                           if (signUpText != null) {
                              id = 2131296772;
                              AppCompatTextView signUpLinkText = rootView.findViewById(id);
                              if (signUpLinkText != null) {
                                 // Same id as titleText in ConfirmCodeBinding2, so both bindings
                                 // look for a view with that one id in their own layouts.
                                 id = 2131296895;
                                 AppCompatTextView titleText = rootView.findViewById(id);
                                 if (titleText != null) {
                                    id = 2131296926;
                                    TextInputLayout passwordLayout = rootView.findViewById(id);
                                    if (passwordLayout != null) {
                                       id = 2131296929;
                                       TextInputLayout phoneLayout = rootView.findViewById(id);
                                       if (phoneLayout != null) {
                                          id = 2131297004;
                                          ProgressBar signInProgress = rootView.findViewById(id);
                                          if (signInProgress != null) {
                                             // Reached only when every lookup returned a view. The
                                             // argument order must match the constructor, which
                                             // differs from the field declaration order.
                                             return new SignInBinding((FrameLayout)rootView, forgotPasswordButton, signInButton, signUpButton, passwordEditText, phoneEditText, guideline, logoHeaderImage, signUpText, signUpLinkText, titleText, passwordLayout, phoneLayout, signInProgress);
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
         }
      }

      // getResourceName turns the id into its resource name for the message. It throws
      // Resources.NotFoundException if the id is unknown.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

}
