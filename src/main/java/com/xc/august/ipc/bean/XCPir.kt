/*
 * Wraps a read-only list of Pir entries, each pairing a num with a level, and gives both types
 * readable toString output.
 */
package com.xc.august.ipc.bean

class XCPir(val pirs: List<Pir>) {
    class Pir(val num: Int, val level: Int) {
        override fun toString(): String {
            return "Pir(num=$num, level=$level)"
        }
    }

    override fun toString(): String {
        return "XCPir(pirs=$pirs)"
    }
}
