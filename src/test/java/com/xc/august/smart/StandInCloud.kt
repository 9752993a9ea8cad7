package com.xc.august.smart

import cloud.CloudServer
import com.net.api.RpcApi
import com.net.api.base.BaseObserver
import com.net.api.base.OnHeaderRespListener
import com.net.api.base.RpcManager
import user.SendVcode

/**
 * The stand-in cloud server for the start class and the tests, on a free port of 127.0.0.1, with
 * accounts and devices made through the app's own client (RpcManager).
 */
object StandInCloud {
    private var server: CloudServer? = null

    /**
     * Starts the server once per JVM and points the app at it. Must run before RpcApi is first
     * used (a @BeforeClass method does: it runs before the application is created).
     */
    fun start(): CloudServer = (server ?: CloudServer.start(0).also { server = it }).also {
        // Set on every call: another test's server may have taken the properties and the client since.
        System.setProperty("cloud.host", "127.0.0.1")
        System.setProperty("cloud.port", it.port.toString())
        if (RpcApi.PORT != it.port) {
            RpcApi.setApiPort(it.port)
            RpcManager.getInstance().reset()
        }
    }

    private val quiet = OnHeaderRespListener { }

    /**
     * Registers an e-mail account with the code the stand-in issued, as the register screens do.
     * An account that already exists is left as it is.
     */
    fun register(email: String, password: String, countryCode: String = "1") {
        val store = start().store
        if (store.issuedCode(email) == null) {
            RpcManager.getInstance().sendVcode(
                email, countryCode, RpcApi.ACCOUNT_TYPE.EMAIL, RpcApi.VCODE_TYPE.REGISTER, quiet,
                object : BaseObserver<SendVcode.Resp>() {})
            val end = System.currentTimeMillis() + 5000
            while (store.issuedCode(email) == null && System.currentTimeMillis() < end) Thread.sleep(20)
        }
        runCatching {
            RpcManager.getInstance().register(
                email, store.issuedCode(email), password, countryCode, RpcApi.ACCOUNT_TYPE.EMAIL, quiet)
        }
    }

    /** Logs the account in and adds a device to it under the given name. */
    fun addDevice(email: String, password: String, did: String, name: String, countryCode: String = "1") {
        val login = RpcManager.getInstance().login(
            email, password, RpcApi.ACCOUNT_TYPE.EMAIL, countryCode, "", "", "en", quiet)
        RpcManager.getInstance().addDevice(login.accessToken, did, name, "", "", quiet)
    }
}
