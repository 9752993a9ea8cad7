package com.xc.august.smart.mvvm.activity

import com.net.api.RpcApi
import com.net.api.base.RpcManager
import com.xc.august.smart.Screens.logIn
import com.xc.august.smart.Screens.nextStarted
import com.xc.august.smart.Screens.start
import com.xc.august.smart.StandInCloud
import org.junit.Assert.assertNotNull

/** An account of the stand-in cloud with its devices, signed in through the login screen. */
object SignedIn {
    const val PASSWORD = "abc12345"

    fun account(email: String, vararg devices: Pair<String, String>) {
        // another test class may have pointed the app's client at its own server
        val port = StandInCloud.start().port
        System.setProperty("cloud.host", "127.0.0.1")
        System.setProperty("cloud.port", port.toString())
        RpcApi.setApiPort(port)
        RpcManager.getInstance().reset()
        StandInCloud.register(email, PASSWORD)
        for ((did, name) in devices) StandInCloud.addDevice(email, PASSWORD, did, name)
        val login = start(LoginActivity::class.java.name)
        logIn(login, email, PASSWORD)
        assertNotNull(nextStarted(login, 5000))
    }
}
