/*
 * Holds one room member's id, nickname, avatar URL and role; it is Serializable, so it can be
 * passed in a Bundle or Intent.
 */
package com.mm.altevia.client.bean

import java.io.Serializable

class RoomUser(id: String, name: String, headUrl: String, role: Role) : Serializable {

    var id = id

    /**
     * 用户昵称
     */
    var name = name

    /**
     * 用户头像URL
     */
    var headUrl = headUrl

    /**
     * 用户角色
     */
    var role = role

    var grale = 0f

}
