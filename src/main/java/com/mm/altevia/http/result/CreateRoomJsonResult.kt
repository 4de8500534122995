/*
 * Pairs a room-creation payload with the status code and message that JsonResultBase holds.
 */
package com.mm.altevia.http.result

class CreateRoomJsonResult(val data: Data, ec: Int, em: String)
    :JsonResultBase(ec, em) {
}
