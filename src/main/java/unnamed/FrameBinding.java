/*
 * Binding that wraps a FrameLayout root and returns it as the binding's root view.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class FrameBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  public FrameBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameBinding bind(@NonNull View rootView) {
    // The check covers callers that pass null despite the annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the view is not a FrameLayout.
    return new FrameBinding((FrameLayout) rootView);
  }
}
