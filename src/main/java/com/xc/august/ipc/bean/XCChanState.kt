/*
 * Lists per-channel states as channel and state pairs; chans stays null until it is assigned.
 */
package com.xc.august.ipc.bean

class XCChanState {

    var chans: List<ChanState>? = null

    class ChanState(val channel: Int, val state: Int) {
        override fun toString(): String {
            return "XCChanState(channel=$channel, state=$state)"
        }
    }
}
