/*
 * Sets and reads a view's alpha through the transition-alpha methods, falling back to plain alpha
 * where those methods are missing at runtime. The attach and detach hooks do nothing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * Helper class to handle transition alpha values.
 */
public class ViewTransitionAlphaHelper extends ViewTransformer {

    /**
     * Static, so one failed lookup switches every instance to plain alpha for the rest of the
     * process; there is no path that sets it back to true.
     */
    public static boolean useTransitionAlpha = true;

    @Override
    @SuppressLint("NewApi")
    public void setAlpha(View view, float alpha) {
        if (useTransitionAlpha) {
            try {
                view.setTransitionAlpha(alpha);
            } catch (NoSuchMethodError e) {
                // The alpha is still applied through setAlpha, so the call that hits the missing
                // method does not lose its value.
                useTransitionAlpha = false;
                view.setAlpha(alpha);
            }
        } else {
            view.setAlpha(alpha);
        }
    }

    @Override
    @SuppressLint("NewApi")
    public float getAlpha(View view) {
        if (useTransitionAlpha) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                // The same fallback as in setAlpha: the flag is cleared and the plain alpha is
                // returned for this call.
                useTransitionAlpha = false;
                return view.getAlpha();
            }
        } else {
            return view.getAlpha();
        }
    }

    @Override
    public void onDetached(View view) {
        // Do nothing.
    }

    @Override
    public void onAttached(View view) {
        // Do nothing.
    }

}
