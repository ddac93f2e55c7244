/*
 * Binds the views of a web-view layout into typed fields after checking that each required view
 * exists. bind searches four ids in order, reports the first missing one by its resource name, and
 * casts the root to ConstraintLayout.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.quasalor.market.R;

public final class WebViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView buttonBack;

  public final ProgressBar progressBar;

  public final WebView webView;

  public WebViewBinding(ConstraintLayout rootView,
      AppCompatImageView buttonBack, Toolbar toolbar,
      ProgressBar progressBar, WebView webView) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static WebViewBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // Each id is stored before its lookup, so breaking out of the labeled block leaves id at the
    // view that was missing.
    missingId: {
      id = R.id.buttonBack;
      AppCompatImageView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      // A missing toolbar fails the bind just like the other three views.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_progress;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new WebViewBinding((ConstraintLayout) rootView, buttonBack, toolbar, progressBar,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
