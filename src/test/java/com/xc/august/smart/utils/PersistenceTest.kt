/*
 * Writes a string and a boolean through Persistence, calls MMKV.initialize again, then reads both
 * back, and checks that a key never written returns the default passed in.
 */
package com.xc.august.smart.utils

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.xc.august.smart.AppTestRunner

@RunWith(AppTestRunner::class)
class PersistenceTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun storedValuesAreReadBackAfterTheStoreIsOpenedAgain() {
        // MMKV has to be initialized with a context before Persistence reads or writes through it.
        MMKV.initialize(context)
        Persistence.putString("country_code", "US_1")
        Persistence.putBoolean("privacy_agreed", true)

        // a new start opens the store again from its file
        MMKV.initialize(context)

        assertEquals("US_1", Persistence.getString("country_code", ""))
        assertTrue(Persistence.getBoolean("privacy_agreed", false))
        assertEquals("none", Persistence.getString("never_written", "none"))
    }
}
