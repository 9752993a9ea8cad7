/*
 * Pairs one timems value with its Long vals; XCDPData holds these as rows.
 */
package com.xc.august.ipc.bean

class XCData(var timems: Long, var vals: List<Long>) {
    override fun toString(): String {
        return "XCData(timems=$timems, vals=${vals})"
    }
}
