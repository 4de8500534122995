/*
 * Binds the chosen-song list, where each row shows the song's name, singer and rounded cover, plus
 * a delete icon. The icon carries the row position and the SongItem as view tags. All rows share
 * one ItemClickListener, which reads those tags and hands them to the constructor callback when
 * that callback implements ItemClickCallback.
 */
package app.room.adapter;

import app.base.ui.BaseAdapter;
import app.base.ui.ItemClickListener;
import app.databinding.SongDeleteItemBaseBinding;
import app.room.SongItem;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mm.altevia.R;

import java.util.List;

/**
 * 已点歌曲列表
 */
public class ChosenSongAdapter extends BaseAdapter<SongItem, ChosenSongAdapter.ChosenSongHolder> {

    public ChosenSongAdapter(@Nullable List<SongItem> items, @Nullable Object callback) {
        super(items, callback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_choosed_song_list;
    }

    @Override
    public ChosenSongHolder createHolder(View view, int viewType) {
        return new ChosenSongHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChosenSongHolder songHolder, int position) {
        SongItem item = getItem(position);
        if (item != null) {
            songHolder.binding.tvName.setText(item.song.getName());
            songHolder.binding.tvSinger.setText(item.song.getSinger());
            Glide.with(songHolder.itemView).load(item.song.getCoverUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(songHolder.binding.iv);
            // Both tags are rewritten on every bind, so a recycled view reports its current
            // position and item rather than those of its previous row.
            songHolder.binding.ivDelete.setTag(R.id.baseapdater_tag_item_position, position);
            songHolder.binding.ivDelete.setTag(R.id.baseapdater_tag_item_data, item);
            // The listener is created on the first bound row and kept in the inherited
            // clickListener field, so every row reuses the same instance.
            if (clickListener == null) {
                clickListener = new ItemClickListener(this);
            }
            songHolder.binding.ivDelete.setOnClickListener(clickListener);
        }
    }

    public class ChosenSongHolder extends BaseAdapter.BaseViewHolder<SongDeleteItemBaseBinding> {

        public ChosenSongHolder(View view) {
            super(view);
        }
    }
}
