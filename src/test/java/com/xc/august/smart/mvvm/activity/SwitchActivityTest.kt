/*
 * Clicks the sw_countdown row on SwitchActivity and checks that the next Intent the screen started
 * names SwitchCountdownActivity as its class.
 */
package com.xc.august.smart.mvvm.activity

import com.xc.august.smart.AppTestRunner
import com.xc.august.smart.Screens.find
import com.xc.august.smart.Screens.nextStarted
import com.xc.august.smart.Screens.start
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class SwitchActivityTest {
    @Test
    fun theCountdownRowOpensTheCountdownPage() {
        val switch = start(SwitchActivity::class.java.name)
        find(switch, "sw_countdown")!!.performClick()
        assertEquals(SwitchCountdownActivity::class.java.name, nextStarted(switch)!!.component!!.className)
    }
}
