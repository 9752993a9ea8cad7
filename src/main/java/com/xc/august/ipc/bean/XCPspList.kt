/*
 * Holds an optional mutable list of XCPsp entries, each with an id, a name and an is_def flag; the
 * list's toString uses each entry's toString.
 */
package com.xc.august.ipc.bean

class XCPspList(var psps: MutableList<XCPsp>?) {
    class XCPsp(var psp_id: Int, var psp_name: String, var is_def: Boolean) {
        override fun toString(): String {
            return "XCPsp(psp_id=$psp_id, psp_name='$psp_name', isIs_def=$is_def)"
        }
    }

    override fun toString(): String {
        return "XCPspList(psps=$psps)"
    }
}
