package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base class for an adapter delegate for an {@link RecyclerView.Adapter}.
 *
 * @param <T> The type of the data source used by the delegating {@link RecyclerView.Adapter}.
 */
public abstract class AdapterDelegate<T> {

    /**
     * Picks the delegate for an item; at most one delegate should return true for an item.
     */
    public abstract boolean isForViewType(@NonNull T item, int position);

    @NonNull
    public abstract RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent);

    public abstract void onBindViewHolder(@NonNull T item, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads);

    /**
     * The hooks get no holder and do nothing by default.
     */
    public void onViewRecycled() {
        // Override this method to perform a custom action when the view has been recycled.
    }

    /**
     * Defaults to false; override to return true for delegates whose views may be recycled
     * automatically.
     */
    public boolean isAutoRecyclable() {
        return false;
    }

    public void onViewAttachedToWindow() {
        // Override this method to perform a custom action when the view has been attached to window.
    }

    public void onViewDetachedFromWindow() {
        // Override this method to perform a custom action when the view has been detached from window.
    }

}
