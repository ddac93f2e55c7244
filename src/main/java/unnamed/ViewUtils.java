/*
 * Static facade for view operations used by transitions. A class initializer picks
 * ViewTransformerApi29 on Android 10 (API 29) and later, and ViewTransformerBase otherwise. Every
 * alpha, visibility, matrix and bounds method forwards to that single shared instance.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;
import androidx.core.view.ViewCompat;

public class ViewUtils {
    /**
     * Assigned in the static initializer, which completes before any static method here runs.
     */
    public static ViewTransformer IMPL;
    /**
     * Property wrapper over get/setTransitionAlpha, so animators can drive the transition alpha by
     * name; set unboxes the Float, so a null value throws.
     */
    public static final Property<View, Float> TRANSLATION_ALPHA = new Property<View, Float>(Float.class, "translationAlpha") {
        @Override
        public Float get(View view) {
            return getTransitionAlpha(view);
        }

        @Override
        public void set(View view, Float alpha) {
            setTransitionAlpha(view, alpha.floatValue());
        }
    };

    /**
     * Each call returns a new wrapper around the given view.
     */
    public static DrawableOverlay getOverlay(View view) {
        return new ViewOverlayWrapper(view);
    }

    private ViewUtils() {
    }

    static {
        // The choice is made once per class load and applies to every later call.
        if (Build.VERSION.SDK_INT >= 29) {
            IMPL = new ViewTransformerApi29();
        } else {
            IMPL = new ViewTransformerBase();
        }
        new Property<View, Rect>(Rect.class, "clipBounds") {
            @Override
            public Rect get(View view) {
                return ViewCompat.getClipBounds(view);
            }

            @Override
            public void set(View view, Rect clipBounds) {
                ViewCompat.setClipBounds(view, clipBounds);
            }
        };
    }

    /**
     * Like getOverlay, this builds a new wrapper on each call.
     */
    public static WindowOverlay getWindowOverlay(View view) {
        return new WindowOverlayImpl(view);
    }

    public static void setTransitionAlpha(View view, float alpha) {
        IMPL.setTransitionAlpha(view, alpha);
    }

    public static float getTransitionAlpha(View view) {
        return IMPL.getTransitionAlpha(view);
    }

    public static void saveNonTransitionAlpha(View view) {
        IMPL.saveNonTransitionAlpha(view);
    }

    public static void clearNonTransitionAlpha(View view) {
        IMPL.clearNonTransitionAlpha(view);
    }

    public static void setTransitionVisibility(View view, int visibility) {
        IMPL.setTransitionVisibility(view, visibility);
    }

    public static void transformMatrixToGlobal(View view, Matrix matrix) {
        IMPL.transformMatrixToGlobal(view, matrix);
    }

    public static void transformMatrixToLocal(View view, Matrix matrix) {
        IMPL.transformMatrixToLocal(view, matrix);
    }

    public static void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {
        IMPL.setLeftTopRightBottom(v, left, top, right, bottom);
    }
}
