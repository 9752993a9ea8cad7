/*
 * Holds a statistical total and per-type counts, and exposes the high-temperature, low-battery and
 * not-worn counts as data_type 1, 2 and 3.
 */
package com.xc.august.smart.entries

import com.google.gson.annotations.SerializedName

class MessageInfo(
    val statistical_num: Long,
    val num: List<TypeInfo>
) {

    //高温
    val highTempNum get() = findNumByType(1)

    //低电
    val lowPowerNum get() = findNumByType(2)

    //未佩戴
    val notWearNum get() = findNumByType(3)

    /**
     * Returns the first matching entry's count, or 0 when no entry has that type.
     */
    private fun findNumByType(type: Int): Long {
        for (bean in num) {
            if (bean.data_type == type) {
                return bean._num
            }
        }
        return 0
    }

    /**
     * Gson fills _num from the JSON key num.
     */
    class TypeInfo(
        /**
         * 2：低电量 1：高温 3：未佩戴
         */
        val data_type: Int,
        @SerializedName("num")
        val _num: Long
    )
}
