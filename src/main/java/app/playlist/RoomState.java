/*
 * Holds the current room, current user and mic user as static nullable fields shared process-wide;
 * INSTANCE carries no state.
 */
package app.playlist;

import com.mm.altevia.client.bean.RoomInfo;
import com.mm.altevia.client.bean.RoomUser;

import org.jetbrains.annotations.Nullable;

public final class RoomState {
    public static final RoomState INSTANCE = new RoomState();
    @Nullable
    public static RoomInfo currentRoom;
    @Nullable
    public static RoomUser currentUser;
    @Nullable
    public static RoomUser micUser;
}
