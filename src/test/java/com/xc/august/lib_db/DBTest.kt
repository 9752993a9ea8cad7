/*
 * Checks that DB.insert keeps one cover path per device. A second insert for dev-1 replaces the
 * first and is what its callback posts, dev-2 keeps its own path, and devicePath gives an empty
 * string for a device never inserted.
 */
package com.xc.august.lib_db

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.xc.august.lib_db.entries.Device
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.xc.august.smart.AppTestRunner

@RunWith(AppTestRunner::class)
class DBTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun eachDeviceKeepsOnlyItsLatestCover() {
        var posted: Device? = null
        DB.insert(context, "dev-1", "/covers/dev-1-a.png") { posted = it }
        DB.insert(context, "dev-2", "/covers/dev-2.png") {}
        DB.insert(context, "dev-1", "/covers/dev-1-b.png") { posted = it }

        assertEquals(Device("dev-1", "/covers/dev-1-b.png"), posted)
        assertEquals("/covers/dev-1-b.png", DB.devicePath(context, "dev-1"))
        assertEquals("/covers/dev-2.png", DB.devicePath(context, "dev-2"))
        assertEquals("", DB.devicePath(context, "dev-3"))
    }
}
