/*
 * Marks a room member as the room owner, an on-mic user or a listener.
 */
package com.mm.altevia.client.bean

enum class Role {
    /**
     * 房主
     */
    ROLE_OWNER,

    /**
     * 上麦用户
     */
    ROLE_ONMIC,

    /**
     * 听众
     */
    ROLE_LISTENER
}
