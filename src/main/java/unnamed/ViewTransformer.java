/*
 * Default view property access. Most methods call the matching View method directly. The
 * transition alpha and the non-transition alpha methods route through setAlpha, getAlpha,
 * onAttached and onDetached, so a subclass that overrides those four changes all of them.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;

/** The view property access that ViewUtils forwards to (androidx.transition's ViewUtilsBase). */
public class ViewTransformer {
    public void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public float getAlpha(View view) {
        return view.getAlpha();
    }

    /**
     * This is empty here, so saveNonTransitionAlpha and clearNonTransitionAlpha do nothing unless
     * a subclass overrides onAttached or onDetached.
     */
    public void onAttached(View view) {
    }

    public void onDetached(View view) {
    }

    /**
     * There is no separate transition alpha, so this writes the view's ordinary alpha.
     */
    public void setTransitionAlpha(View view, float alpha) {
        setAlpha(view, alpha);
    }

    public float getTransitionAlpha(View view) {
        return getAlpha(view);
    }

    public void saveNonTransitionAlpha(View view) {
        onAttached(view);
    }

    public void clearNonTransitionAlpha(View view) {
        onDetached(view);
    }

    public void setTransitionVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }

    public void transformMatrixToGlobal(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    public void transformMatrixToLocal(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }

    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }
}
