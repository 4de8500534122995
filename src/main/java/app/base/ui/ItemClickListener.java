/*
 * Shared row click handler that passes the tapped view's item and position tags to the adapter's
 * itemClickCallback, ignoring taps when none is set.
 */
package app.base.ui;

import android.view.View;

import com.mm.altevia.R;

public class ItemClickListener implements View.OnClickListener {
    public final BaseAdapter adapter;

    public ItemClickListener(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The cast unboxes, so a missing position tag throws.
        int position = (int) v.getTag(R.id.baseapdater_tag_item_position);
        Object data = v.getTag(R.id.baseapdater_tag_item_data);
        ItemClickCallback callback = adapter.itemClickCallback;
        if (callback != null) {
            callback.onItemClicked(data, v, position);
        }
    }
}
