/*
 * Response holder with a code, an optional message and a typed payload.
 */
package com.bradalia.lib.base

class BaseResult<T> {
    var code: Int = 0
    var msg: String? = null
    var data: T? = null
}
