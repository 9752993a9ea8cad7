package com.xc.august.smart.stripe

import java.util.Calendar
import java.util.Locale

/**
 * Internal utility methods.
 */
object ModelUtils {
    /**
     * Determines if the String represents a whole positive number.
     *
     * @param value a String to examine
     * @return `true` if it consists of digits only, `false` otherwise
     */
    internal fun isWholePositiveNumber(value: String?): Boolean {
        return value != null && isDigitsOnly(value)
    }

    private fun isDigitsOnly(str: CharSequence): Boolean {
        val len = str.length
        var cp: Int
        var i = 0
        while (i < len) {
            // Steps by code point, so non-ASCII digits are accepted; an empty string returns true.
            cp = Character.codePointAt(str, i)
            if (!Character.isDigit(cp)) {
                return false
            }
            i += Character.charCount(cp)
        }
        return true
    }

    /**
     * Checks whether the given expiry month has already passed.
     */
    internal fun hasMonthPassed(
        year: Int,
        month: Int,
        now: Calendar
    ): Boolean {
        // Calendar.MONTH counts from 0, so it is shifted by one to compare with the 1-based expiry
        // month.
        return hasYearPassed(year, now) ||
                normalizeYear(year, now) == now[Calendar.YEAR] && month < now[Calendar.MONTH] + 1
    }

    internal fun hasYearPassed(year: Int, now: Calendar): Boolean {
        return normalizeYear(year, now) < now[Calendar.YEAR]
    }

    internal fun normalizeYear(year: Int, now: Calendar): Int {
        // Negative values are also passed through unchanged.
        if (year < 0 || year >= 100) { // Normal year, return it
            return year
        }
        // Two-digit year: prefix it with the current century
        val currentYear = now[Calendar.YEAR].toString()
        // Keeps all but the last two digits of the current year and appends the zero-padded year,
        // so 7 becomes "…07".
        return String.format(
            Locale.US,
            "%s%02d",
            currentYear.substring(
                0, currentYear.length - 2), year
        ).toInt()
    }
}
