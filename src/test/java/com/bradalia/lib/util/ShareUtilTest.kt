/*
 * Checks that ShareUtil.clear drops the string and the int stored through ShareUtil while the
 * account stored through Persistence survives.
 */
package com.bradalia.lib.util

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.tencent.mmkv.MMKV
import com.xc.august.smart.utils.Persistence
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.xc.august.smart.AppTestRunner

@RunWith(AppTestRunner::class)
class ShareUtilTest {

    @Test
    fun logoutClearsTheSignedInUserButKeepsTheRememberedAccount() {
        // MMKV has to be initialised before either store is written.
        MMKV.initialize(ApplicationProvider.getApplicationContext<Context>())
        ShareUtil.putString("access_token", "token-1")
        ShareUtil.putInt("user_role", 1)
        Persistence.putString("login_account", "someone@example.com")

        ShareUtil.clear()

        assertEquals("", ShareUtil.getString("access_token"))
        // After clear the int reads back as the given default 0.
        assertEquals(0, ShareUtil.getInt("user_role", 0))
        assertEquals("someone@example.com", Persistence.getString("login_account", ""))
    }
}
