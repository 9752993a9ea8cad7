/*
 * Holds a list of objects, each with an axis list and an integer obj_type, plus two type
 * constants.
 */
package com.xc.august.smart.entries

data class ExtJson(val objs: List<Obj>? = null) {
    companion object {
        /**
         * 位置
         */
        const val POSITION: Int = 3

        /**
         * AI识别类型
         */
        const val AI_RECOGNITION: Int = 4
    }

    data class Obj(val axis: List<Int>, val obj_type: Int)
}
