/*
 * Request to add a file: target directory, id, name, suffix, creation seconds, declared size and
 * body bytes.
 */
package com.xc.august.ipc.bean

import java.util.Arrays

class FileAddReq(
    var dir_path: String,
    var file_id: Long,
    var file_name: String,
    var file_suffix: String,
    var create_timesec: Long,
    var total_size: Int,
    var file_body: ByteArray
) {
    override fun toString(): String {
        // Prints every body byte, so large bodies give long strings.
        return "FileAddReq(dir_path='$dir_path', file_id=$file_id, file_name='$file_name', file_suffix='$file_suffix', create_timesec=$create_timesec, total_size=$total_size, file_body=${Arrays.toString(file_body)})"
    }

}
