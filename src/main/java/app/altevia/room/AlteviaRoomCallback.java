/*
 * Confirm listener tied to an AlteviaRoomFragment: confirming calls the host's onCloseGameClick, and
 * cancelling does nothing.
 */
package app.altevia.room;

import app.altevia.songlist.ConfirmDialog;

import com.mm.altevia.AlteviaRoomFragment;
import com.mm.altevia.client.impl.AlteviaClient;

public final class AlteviaRoomCallback implements ConfirmDialog.ConfirmListener {
    public final AlteviaRoomFragment fragment;

    public AlteviaRoomCallback(AlteviaRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        AlteviaClient.callBack.onCloseGameClick();
    }

    @Override
    public void onCancel() {
        // do nothing.
    }
}
