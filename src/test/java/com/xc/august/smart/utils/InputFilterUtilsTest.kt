/*
 * Types into a real EditText fitted with one of InputFilterUtils' filters, so each piece is
 * filtered as it is inserted and the test reads what the field kept.
 */
package com.xc.august.smart.utils

import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.xc.august.smart.AppTestRunner

@RunWith(AppTestRunner::class)
class InputFilterUtilsTest {

    /**
     * Each string is appended at the end in its own insert, so the filter judges one insertion at
     * a time against what is already there.
     */
    private fun field(vararg typed: String, filter: android.text.InputFilter): String {
        val edit = EditText(ApplicationProvider.getApplicationContext())
        edit.filters = arrayOf(filter)
        typed.forEach { edit.text.insert(edit.text.length, it) }
        return edit.text.toString()
    }

    @Test
    fun passwordFieldDropsCharactersOutsideTheAllowedSet() {
        assertEquals("ab1@", field("a", "b", " ", "1", "@", filter = InputFilterUtils.getPwdFilter()))
    }

    @Test
    fun hourAndMinuteFieldsKeepOnlyValidValues() {
        // A digit is dropped if it would make the value invalid. 2, 3, 5 keeps 23 because 235 is
        // no hour. 2, 4 keeps only 2. Minutes allow 59, so 6, 0 keeps only 6.
        assertEquals("23", field("2", "3", "5", filter = InputFilterUtils.getHourFilter()))
        assertEquals("2", field("2", "4", filter = InputFilterUtils.getHourFilter()))
        assertEquals("59", field("5", "9", filter = InputFilterUtils.getMinuteFilter()))
        assertEquals("6", field("6", "0", filter = InputFilterUtils.getMinuteFilter()))
    }

    @Test
    fun typingOverTheWholeHourReplacesIt() {
        val edit = EditText(ApplicationProvider.getApplicationContext())
        edit.filters = arrayOf(InputFilterUtils.getHourFilter())
        edit.setText("23")
        // Replacing all of 23 with 5 leaves the single 5, so the filter judges the replaced text,
        // not 23 with a digit added.
        edit.text.replace(0, 2, "5")
        assertEquals("5", edit.text.toString())
    }
}
