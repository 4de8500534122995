/*
 * SVGA animation listener that calls resetState on its AlteviaRoomFragment when an animation
 * finishes; the other callbacks are inherited unchanged.
 */
package app.altevia.room;

import com.immomo.svgaplayer.SVGAAnimListenerAdapter;
import com.mm.altevia.AlteviaRoomFragment;

public final class RoomAnimationListener extends SVGAAnimListenerAdapter {
    public final AlteviaRoomFragment fragment;

    public RoomAnimationListener(AlteviaRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinished() {
        fragment.resetState();
    }
}
