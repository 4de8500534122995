/*
 * Binds the speaker list from RoomUserHolder entries. A holder without a user renders as a text
 * placeholder showing its 1-based seat number. A filled holder shows the user's name and a
 * circular avatar loaded by Glide, plus the owner label when the user's id matches
 * RoomState.currentUser.
 * BaseAdapter keeps the constructor callback only if it implements ItemClickCallback.
 */
package app.room.adapter;

import app.base.ui.BaseAdapter;
import app.databinding.OwnerItemBaseBinding;
import app.room.RoomUserHolder;
import app.playlist.RoomState;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.mm.altevia.R;
import com.mm.altevia.client.bean.RoomUser;

import java.util.List;

/**
 * 房间麦上用户列表
 */
public class SpeakerListAdapter extends BaseAdapter<RoomUserHolder, SpeakerListAdapter.SpeakerHolder> {

    public SpeakerListAdapter(@Nullable List<RoomUserHolder> items, @Nullable Object callback) {
        super(items, callback);
    }

    @Override
    public int getItemCount() {
        // This skips the null check of the base method; the base constructors always assign a
        // list.
        return items.size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_room_speaker;
    }

    @Override
    public SpeakerHolder createHolder(View view, int viewType) {
        return new SpeakerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SpeakerHolder speakerHolder, int position) {
        // The 1-based number written here is hidden in the placeholder branch and replaced by the
        // user's name in the filled branch.
        speakerHolder.binding.tvName.setText(String.valueOf(position + 1));
        RoomUserHolder itemHolder = getItem(position);
        RoomUser item = itemHolder.user;
        // Each branch sets the visibility of every view it touches, because recycled rows keep
        // whatever the previous bind left.
        if (item == null) {
            speakerHolder.binding.tvHead.setVisibility(View.VISIBLE);
            speakerHolder.binding.ivHead.setVisibility(View.GONE);
            speakerHolder.binding.tvName.setVisibility(View.GONE);
            speakerHolder.binding.tvOwner.setVisibility(View.GONE);

            // This shows the 1-based seat number, so the third row shows "3".
            speakerHolder.binding.tvHead.setText("" + (position + 1));
        } else {
            speakerHolder.binding.ivHead.setVisibility(View.VISIBLE);
            speakerHolder.binding.tvHead.setVisibility(View.GONE);
            speakerHolder.binding.tvName.setText(item.getName());
            // currentUser is null-checked first so its getId is never called on null; item.getId()
            // must be non-null here.
            if (RoomState.currentUser != null && item.getId().equals(RoomState.currentUser.getId())) {
                speakerHolder.binding.tvOwner.setVisibility(View.VISIBLE);
            } else {
                speakerHolder.binding.tvOwner.setVisibility(View.GONE);
            }
            // circleCrop crops the avatar to a circle before it is shown in ivHead.
            Glide.with(speakerHolder.itemView)
                    .load(item.getHeadUrl())
                    .circleCrop()
                    .into(speakerHolder.binding.ivHead);
        }
    }

    public class SpeakerHolder extends BaseViewHolder<OwnerItemBaseBinding> {
        public SpeakerHolder(View view) {
            super(view);
        }
    }
}
