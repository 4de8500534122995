/*
 * Serializable room descriptor whose only state is a mutable room ID.
 */
package com.mm.altevia.client.bean

import java.io.Serializable

class RoomInfo(id: String) : Serializable {

    /**
     * 房间ID
     */
    var id = id
}
