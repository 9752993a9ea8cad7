/*
 * Parses a PushJump body from JSON with Gson and converts it with toXCPush, then checks the push's
 * cid, did, timestamp and pint array; time_ms becomes both the timestamp and the last pint entry.
 */
package com.xc.august.smart.entries

import com.google.gson.Gson
import com.xc.august.smart.entries.uniform.CID
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class PushJumpTest {

    @Test
    fun exceptionPushBecomesADevicePushStampedWithItsTime() {
        val body = Gson().fromJson("""{"event_id":7,"did":"D1","time_ms":1700000000000}""", PushJump.BodyBean::class.java)
        val push = PushJump(1, body).toXCPush()
        assertEquals(CID.EXCEPTION.id, push.cid)
        assertEquals("D1", push.did)
        assertEquals(1700000000000L, push.timestamp)
        assertArrayEquals(longArrayOf(0x53, 0, 0, 0x63, 0, 1700000000000L), push.pint)
    }
}
