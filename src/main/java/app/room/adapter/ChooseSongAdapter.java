/*
 * Binds the song-choosing list: each row shows the name, singer, rounded cover and a choose button
 * whose state follows SongItem.chosen. The button carries position and item tags and shares one
 * lazily created ItemClickListener, which forwards taps to the constructor callback when it
 * implements ItemClickCallback. The cover view's tag remembers the URL from its last bind, so
 * rebinding the same item can skip a new Glide request.
 */
package app.room.adapter;

import app.base.ui.BaseAdapter;
import app.base.ui.ItemClickListener;
import app.databinding.ChooseSongItemBaseBinding;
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
 * 选歌列表
 */
public class ChooseSongAdapter extends BaseAdapter<SongItem, ChooseSongAdapter.ChooseSongHolder> {

    public ChooseSongAdapter(@Nullable List<SongItem> items, @Nullable Object callback) {
        super(items, callback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_choose_song_list;
    }

    @Override
    public ChooseSongAdapter.ChooseSongHolder createHolder(View view, int viewType) {
        return new ChooseSongAdapter.ChooseSongHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChooseSongHolder songHolder, int position) {
        SongItem item = getItem(position);
        if (item != null) {
            songHolder.binding.tvName.setText(item.song.getName());
            songHolder.binding.tvSinger.setText(item.song.getSinger());
            // != compares references, so the load is skipped only when the tag holds the very same
            // String object that getCoverUrl returns; an equal but separate string still triggers
            // a load.
            if (songHolder.binding.iv.getTag() != item.song.getCoverUrl()) {
                Glide.with(songHolder.itemView).load(item.song.getCoverUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(songHolder.binding.iv);
            }
            // The tag is stored after the check, so the next bind of this view compares against
            // this item's URL.
            songHolder.binding.iv.setTag(item.song.getCoverUrl());
            //设置状态
            if (item.chosen) {
                songHolder.binding.btChooseSong.setEnabled(false);
                songHolder.binding.btChooseSong.setText(R.string.room_choosed_song);
            } else {
                songHolder.binding.btChooseSong.setEnabled(true);
                songHolder.binding.btChooseSong.setText(R.string.room_choose_song);
            }
            // ItemClickListener reads these two tags when the button is tapped.
            songHolder.binding.btChooseSong.setTag(R.id.baseapdater_tag_item_position, position);
            songHolder.binding.btChooseSong.setTag(R.id.baseapdater_tag_item_data, item);
            if (clickListener == null) {
                clickListener = new ItemClickListener(this);
            }
            songHolder.binding.btChooseSong.setOnClickListener(clickListener);
        }
    }

    public class ChooseSongHolder extends BaseAdapter.BaseViewHolder<ChooseSongItemBaseBinding> {

        public ChooseSongHolder(View view) {
            super(view);
        }
    }
}
