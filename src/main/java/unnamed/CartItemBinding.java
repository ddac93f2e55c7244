/*
 * View binding for a cart item layout. bind walks the inflated view tree, finds each required
 * child by id and passes the children to the constructor. The binding then exposes them as final
 * fields plus getRoot. If any child is missing, bind throws a NullPointerException naming that
 * resource instead of returning a partly filled binding. The root view must itself be a
 * ConstraintLayout, because it serves as both the root and the item click target.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.quasalor.market.R;

public final class CartItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView textAddToCart;

    @NonNull
    public final AppCompatTextView textMeasure;

    @NonNull
    public final AppCompatTextView textPrice;

    @NonNull
    public final AppCompatTextView textProductTitle;

    @NonNull
    public final AppCompatTextView textWithoutPrice;

    @NonNull
    public final ProgressBar viewAddToCartProgress;

    @NonNull
    public final ConstraintLayout viewItemClick;

    public CartItemBinding(@NonNull ConstraintLayout rootView,
                           @NonNull Barrier barrierPriceButtons,
                           @NonNull AppCompatTextView textAddToCart,
                           @NonNull AppCompatTextView textMeasure,
                           @NonNull AppCompatTextView textPrice,
                           @NonNull AppCompatTextView textProductTitle,
                           @NonNull AppCompatTextView textWithoutPrice,
                           @NonNull ProgressBar viewAddToCartProgress,
                           @NonNull ConstraintLayout viewItemClick) {
        this.rootView = rootView;
        this.textAddToCart = textAddToCart;
        this.textMeasure = textMeasure;
        this.textPrice = textPrice;
        this.textProductTitle = textProductTitle;
        this.textWithoutPrice = textWithoutPrice;
        this.viewAddToCartProgress = viewAddToCartProgress;
        this.viewItemClick = viewItemClick;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that bind also stores as viewItemClick.
        return rootView;
    }

    @NonNull
    public static CartItemBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so when the chain stops it names the
        // first view that was not found.
        int id;
        // Every path inside this block either returns a binding or falls through to the break, so
        // leaving the block always means a view was missing.
        missingId:
        {
            id = R.id.barrier_price_buttons;
            Barrier barrierPriceButtons = rootView.findViewById(id);
            if (barrierPriceButtons != null) {
                id = R.id.text_add_to_cart;
                AppCompatTextView textAddToCart = rootView.findViewById(id);
                if (textAddToCart != null) {
                    id = R.id.text_measure;
                    AppCompatTextView textMeasure = rootView.findViewById(id);
                    if (textMeasure != null) {
                        id = R.id.text_price;
                        AppCompatTextView textPrice = rootView.findViewById(id);
                        if (textPrice != null) {
                            id = R.id.text_product_title;
                            AppCompatTextView textProductTitle = rootView.findViewById(id);
                            if (textProductTitle != null) {
                                id = R.id.text_without_price;
                                AppCompatTextView textWithoutPrice = rootView.findViewById(id);
                                if (textWithoutPrice != null) {
                                    id = R.id.view_add_to_cart_progress;
                                    ProgressBar viewAddToCartProgress = rootView.findViewById(id);
                                    if (viewAddToCartProgress != null) {
                                        // The click target is the root itself rather than a child
                                        // found by id; this cast and the one below throw
                                        // ClassCastException if the layout root is another view
                                        // type.
                                        ConstraintLayout viewItemClick = (ConstraintLayout) rootView;

                                        return new CartItemBinding((ConstraintLayout) rootView, barrierPriceButtons,
                                                textAddToCart, textMeasure, textPrice, textProductTitle, textWithoutPrice,
                                                viewAddToCartProgress, viewItemClick);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the findViewById calls above returned null.
            break missingId;
        }
        // Turns the numeric id into its full resource name, in the form package:id/entry such as
        // one ending in id/text_price, for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
