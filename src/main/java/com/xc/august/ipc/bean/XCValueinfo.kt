/*
 * Holds one value in several nullable forms, next to an integer parse_type field.
 */
package com.xc.august.ipc.bean

class XCValueinfo(
    var parse_type: Int,
    var val_u64: Long?,
    var val_str: String?,
    var val_byte: ByteArray?,
    var val_u64s: List<Long>?
)
