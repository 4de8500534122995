/*
 * Confirm listener tied to a AlteviaRoomFragment: confirming only looks up the fragment's presenter,
 * and cancelling does nothing.
 */
package app.altevia.room;

import app.altevia.songlist.ConfirmDialog;

import com.mm.altevia.AlteviaRoomFragment;

public final class AlteviaRoomCallback implements ConfirmDialog.ConfirmListener {
    public final AlteviaRoomFragment fragment;

    public AlteviaRoomCallback(AlteviaRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // null check only
        fragment.presenter.getClass();
    }

    @Override
    public void onCancel() {
        // do nothing.
    }
}
