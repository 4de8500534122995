/*
 * Binds SongItem rows for the current-song list: each row shows the song name, singer and a cover
 * loaded through Glide with rounded corners, plus a status label whose text depends only on the
 * row's position. No click callback is passed to the base constructor, and no row tags are set
 * here, so ItemClickListener plays no part in this list.
 */
package app.room.adapter;

import app.base.ui.BaseAdapter;
import app.databinding.SongStatusItemBaseBinding;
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
 * 当前演唱/已点歌曲列表
 */
public class CurrentSongAdapter extends BaseAdapter<SongItem, CurrentSongAdapter.CurrentSongHolder> {

    public CurrentSongAdapter(@Nullable List<SongItem> items) {
        super(items);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_current_song_list;
    }

    @Override
    public CurrentSongAdapter.CurrentSongHolder createHolder(View view, int viewType) {
        return new CurrentSongHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CurrentSongHolder songHolder, int position) {
        // getItem returns null for positions outside the list, and then nothing is bound.
        SongItem item = getItem(position);
        if (item != null) {
            songHolder.binding.tvName.setText(item.song.getName());
            songHolder.binding.tvSinger.setText(item.song.getSinger());
            // RoundedCorners(10) rounds the loaded cover with a 10-pixel radius before Glide puts
            // it into iv.
            Glide.with(songHolder.itemView).load(item.song.getCoverUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(songHolder.binding.iv);

            //设置显示效果
            switch (position) {
                // Position 0 is labelled as singing and position 1 as next; for example, with four
                // songs, rows 0 and 1 show a label and rows 2 and 3 hide it.
                case 0: {
                    //当前演唱
                    songHolder.binding.tvSongStatus.setVisibility(View.VISIBLE);
                    songHolder.binding.tvSongStatus.setText("演唱中");
                    break;
                }
                case 1: {
                    //下一首
                    songHolder.binding.tvSongStatus.setVisibility(View.VISIBLE);
                    songHolder.binding.tvSongStatus.setText("下一首");
                    break;
                }
                case 2: {
                    songHolder.binding.tvSongStatus.setVisibility(View.INVISIBLE);
                    break;
                }
                // Position 2 keeps the label's space; positions 3 and up use GONE, so the label
                // takes no space in the row.
                default:
                    songHolder.binding.tvSongStatus.setVisibility(View.GONE);
                    break;
            }
        }
    }

    public class CurrentSongHolder extends BaseAdapter.BaseViewHolder<SongStatusItemBaseBinding> {
        public CurrentSongHolder(View view) {
            super(view);
        }
    }
}
