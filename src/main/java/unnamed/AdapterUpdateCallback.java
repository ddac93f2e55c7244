/*
 * Bridges list diff results to a RecyclerView adapter: each ListUpdateCallback event becomes the
 * matching notifyItem call with the same positions and counts, so the adapter updates only the
 * affected rows instead of rebinding all of them.
 */
package unnamed;

import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

public final class AdapterUpdateCallback implements ListUpdateCallback {
    public final RecyclerView.Adapter adapter;

    public AdapterUpdateCallback(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(int position, int count, Object payload) {
        // The payload is passed through unchanged, which lets the adapter do a partial bind of the
        // changed rows.
        this.adapter.notifyItemRangeChanged(position, count, payload);
    }

    @Override
    public final void onInserted(int position, int count) {
        this.adapter.notifyItemRangeInserted(position, count);
    }

    @Override
    public final void onMoved(int fromPosition, int toPosition) {
        this.adapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public final void onRemoved(int position, int count) {
        this.adapter.notifyItemRangeRemoved(position, count);
    }
}
