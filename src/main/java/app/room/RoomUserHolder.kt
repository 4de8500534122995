/*
 * One seat of the room: the user sitting there, or null while it is empty.
 */
package app.room

import com.mm.altevia.client.bean.RoomUser

class RoomUserHolder {
    @JvmField
    var user: RoomUser? = null
}
