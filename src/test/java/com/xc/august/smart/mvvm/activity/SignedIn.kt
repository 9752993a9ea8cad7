package com.xc.august.smart.mvvm.activity

import com.xc.august.smart.Screens.logIn
import com.xc.august.smart.Screens.nextStarted
import com.xc.august.smart.Screens.start
import com.xc.august.smart.StandInCloud
import common.device.DeviceAdvinfo
import common.device.DeviceBaseinfo
import org.junit.Assert.assertEquals

/** An account of the stand-in cloud with its devices, signed in through the login screen. */
object SignedIn {
    const val PASSWORD = "abc12345"

    fun account(email: String, vararg devices: Pair<String, String>) {
        StandInCloud.start()
        StandInCloud.register(email, PASSWORD)
        for ((did, name) in devices) StandInCloud.addDevice(email, PASSWORD, did, name)
        val login = start(LoginActivity::class.java.name)
        logIn(login, email, PASSWORD)
        assertEquals(MainActivity::class.java.name, nextStarted(login, 5000)?.component?.className)
    }

    /** A device as a camera's screen hands it on to the next (the "device" extra). */
    fun device(did: String, modelConfig: String = "{}"): DeviceAdvinfo =
        DeviceAdvinfo.newBuilder().setBi(DeviceBaseinfo.newBuilder().setDid(did)).setModelConfig(modelConfig).build()
}
