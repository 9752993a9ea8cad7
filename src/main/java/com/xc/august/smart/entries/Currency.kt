package com.xc.august.smart.entries

import android.content.Context
import com.xc.august.smart.R
import com.xc.august.smart.extension.string

/**
 * How a price's currency unit ("CNY", "USD", ...) is shown.
 */
object Currency {

    /** The symbol put before an amount; an unknown unit shows as its code. */
    fun getUnit(unit: String?): String = when (unit) {
        "CNY" -> "¥"
        "USD" -> "$"
        "EUR" -> "€"
        else -> unit ?: ""
    }

    /** The unit's name in words for totals, where the app has one. */
    fun getUnitCN(context: Context, unit: String?): String =
        if (unit == "CNY") context.string(R.string.unit_yuan) else unit ?: ""
}
