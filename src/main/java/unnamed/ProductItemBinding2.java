/*
 * View binding for a product row layout. bind looks up each required child of an inflated view by
 * resource id, stopping at the first one missing. It hands the found views to the constructor,
 * which stores them in public fields so callers reach them without further lookups. The root view
 * must be a ConstraintLayout and is exposed both as the root and as viewItemClick.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProductItemBinding2 implements ViewBinding {
    /**
     * Returned by getRoot; when built through bind, this is the same object as viewItemClick.
     */
    private final ConstraintLayout rootView;
    public final AppCompatImageView buttonRemoveFromCart;
    public final AppCompatTextView textCount;
    public final AppCompatTextView textMeasure;
    public final AppCompatTextView textPrice;
    public final AppCompatTextView textProductTitle;
    public final AppCompatTextView textUnavailable;
    public final AppCompatTextView textUnavailableInRegion;
    public final AppCompatTextView textWithoutPrice;
    public final ConstraintLayout viewItemClick;

    /**
     * barrier is accepted but not stored. viewItemClick receives the same root instance.
     */
    public ProductItemBinding2(ConstraintLayout rootView, Barrier barrier, AppCompatImageView buttonRemoveFromCart, AppCompatTextView textCount, AppCompatTextView textMeasure, AppCompatTextView textPrice, AppCompatTextView textProductTitle, AppCompatTextView textUnavailable, AppCompatTextView textUnavailableInRegion, AppCompatTextView textWithoutPrice, ConstraintLayout viewItemClick) {
        this.rootView = rootView;
        this.buttonRemoveFromCart = buttonRemoveFromCart;
        this.textCount = textCount;
        this.textMeasure = textMeasure;
        this.textPrice = textPrice;
        this.textProductTitle = textProductTitle;
        this.textUnavailable = textUnavailable;
        this.textUnavailableInRegion = textUnavailableInRegion;
        this.textWithoutPrice = textWithoutPrice;
        this.viewItemClick = viewItemClick;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Views are looked up in a fixed order, each only after the previous one was found, and the
     * barrier must be present for bind to succeed.
     */
    public static ProductItemBinding2 bind(View view) {
        // id always holds the resource id of the view currently being looked up, so when a lookup
        // returns null the exception below names exactly that resource. Example: if the price text
        // is missing, id was last set to its id just before the failed lookup, and the message
        // names that resource.
        int id = 2131296343;
        Barrier barrier = (Barrier) view.findViewById(2131296343);
        if (barrier != null) {
            id = 2131296395;
            AppCompatImageView buttonRemoveFromCart = (AppCompatImageView) view.findViewById(2131296395);
            if (buttonRemoveFromCart != null) {
                id = 2131296853;
                AppCompatTextView textCount = (AppCompatTextView) view.findViewById(2131296853);
                if (textCount != null) {
                    id = 2131296867;
                    AppCompatTextView textMeasure = (AppCompatTextView) view.findViewById(2131296867);
                    if (textMeasure != null) {
                        id = 2131296876;
                        AppCompatTextView textPrice = (AppCompatTextView) view.findViewById(2131296876);
                        if (textPrice != null) {
                            id = 2131296881;
                            AppCompatTextView textProductTitle = (AppCompatTextView) view.findViewById(2131296881);
                            if (textProductTitle != null) {
                                id = 2131296901;
                                AppCompatTextView textUnavailable = (AppCompatTextView) view.findViewById(2131296901);
                                if (textUnavailable != null) {
                                    id = 2131296902;
                                    AppCompatTextView textUnavailableInRegion = (AppCompatTextView) view.findViewById(2131296902);
                                    if (textUnavailableInRegion != null) {
                                        id = 2131296906;
                                        AppCompatTextView textWithoutPrice = (AppCompatTextView) view.findViewById(2131296906);
                                        if (textWithoutPrice != null) {
                                            // There is no lookup for this field; the root itself
                                            // is cast, so a root that is not a ConstraintLayout
                                            // fails here with ClassCastException rather than with
                                            // the missing-view message.
                                            ConstraintLayout viewItemClick = (ConstraintLayout) view;
                                            return new ProductItemBinding2((ConstraintLayout) view, barrier, buttonRemoveFromCart, textCount, textMeasure, textPrice, textProductTitle, textUnavailable, textUnavailableInRegion, textWithoutPrice, viewItemClick);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the stored id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
