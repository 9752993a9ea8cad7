/*
 * Holds an optional list of integer render entries, null by default.
 */
package com.xc.august.ipc.bean

data class XCVideoChanChange(var render:List<Int>? =null){
    override fun toString(): String {
        return "XCVideoChanChange(render=$render)"
    }
}
