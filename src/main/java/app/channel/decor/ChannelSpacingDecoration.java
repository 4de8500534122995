/*
 * Adds the same gap, read once from a dimension resource at construction, on all four sides of
 * every item a RecyclerView lays out.
 */
package app.channel.decor;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.altevia.R;

/**
 * Channel 间隔修饰
 **/
public class ChannelSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing = 0;

    public ChannelSpacingDecoration(Context context){
        this.spacing = context.getResources().getDimensionPixelSize(R.dimen.item_channel_spacing);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Each side gets the full gap, so two neighbouring items end up 2×spacing apart while the
        // outer edges get only one spacing.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
