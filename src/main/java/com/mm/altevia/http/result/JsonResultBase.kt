/*
 * Holds a response's status code and message, and subclasses add their payloads; success() is true
 * only when ec is exactly 200.
 */
package com.mm.altevia.http.result

open class JsonResultBase(val ec: Int,val em: String){

    fun success() = ec == 200
}
