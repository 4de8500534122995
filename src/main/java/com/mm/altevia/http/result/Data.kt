/*
 * Holds the room id string carried inside a create-room response.
 */
package com.mm.altevia.http.result

data class Data(val roomid: String)
