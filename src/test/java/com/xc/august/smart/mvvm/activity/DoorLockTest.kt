/*
 * Covers unlocking through the cloud, the verify-code step of adding a lock, and the lock's user
 * pages. lock() builds a DeviceAdvinfo whose model config carries sec_code. With 1, the typed code
 * has to match the code the cloud issued for the lock; with 0, the code goes on as typed. typeCode
 * focuses the first box of the VerifyEditText and appends one character at a time to whichever box
 * has focus, so the view must move focus after each character.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.widget.EditText
import com.net.api.base.BaseObserver
import com.net.api.base.OnHeaderRespListener
import com.net.api.base.RpcManager
import com.xc.august.ipc.bean.Encrypt
import com.xc.august.smart.AppTestRunner
import com.xc.august.smart.Screens.app
import com.xc.august.smart.Screens.find
import com.xc.august.smart.Screens.nextStarted
import com.xc.august.smart.Screens.settle
import com.xc.august.smart.Screens.start
import com.xc.august.smart.StandInCloud
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.uniform.InputType
import com.xc.august.smart.mvvm.fragment.DoorUserSubFragment
import com.xc.august.smart.mvvm.viewmodel.IPCViewModel
import com.xc.august.smart.mvvm.viewmodel.requestOpenDoor
import com.xc.august.smart.widge.VerifyEditText
import common.device.DeviceAdvinfo
import common.device.DeviceBaseinfo
import kotlinx.coroutines.async
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import user.UnlockSet

@RunWith(AppTestRunner::class)
class DoorLockTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun cloud() {
            StandInCloud.start()
        }
    }

    private fun lock(did: String, secCode: Int) = DeviceAdvinfo.newBuilder()
        .setBi(DeviceBaseinfo.newBuilder().setDid(did))
        .setModelConfig("{\"base\":{\"sec_code\":$secCode}}").build()

    private fun typeCode(screen: android.app.Activity, code: String) {
        val boxes = find(screen, "verify_code") as VerifyEditText
        (boxes.getChildAt(0) as EditText).requestFocus()
        code.forEach { (boxes.findFocus() as EditText).append(it.toString()) }
    }

    @Test
    fun unlockingThroughTheCloudCountsOnlyALockEventAfterTheRequest() {
        SignedIn.account("unlock@example.com", "LOCK000005" to "Gate")
        val token = UserCache.INSTANCE.accessToken
        // the account's unlock password
        RpcManager.getInstance().unlockSet(token, 2, "", "", Encrypt.getStringMD5(Encrypt.getStringMD5("123456") + UserCache.INSTANCE.userId),
            OnHeaderRespListener { }, object : BaseObserver<UnlockSet.Resp>() {})
        // Polls until the cloud reports an unlock value, so the password is in place before any
        // unlock request.
        while (RpcManager.getInstance().unlockGet(token, OnHeaderRespListener { }).unlockValue.isEmpty()) settle(100)
        val model = IPCViewModel(app)
        val store = StandInCloud.start().store
        // the lock's last event is an unlock of a minute ago
        store.alert("LOCK000005", 66, listOf(129L), System.currentTimeMillis() / 1000 - 60)
        var result: String? = null
        // The only unlock event is older than the request, so it does not count and the result is
        // empty.
        runTest { result = model.requestOpenDoor("123456", "LOCK000005") }
        assertEquals("", result)

        runTest {
            val open = async { model.requestOpenDoor("123456", "LOCK000005") }
            // Moves virtual time forward so that the request is already waiting when the new event
            // is posted.
            advanceTimeBy(1000)
            // the lock opens while the app waits for it
            store.alert("LOCK000005", 66, listOf(129L), System.currentTimeMillis() / 1000)
            result = open.await()
        }
        // The event posted with the current time, after the request, makes the waiting call return
        // "success".
        assertEquals("success", result)
    }

    @Test
    fun theCodeTheLockWasSentIsTypedInAndGoesOnToNamingTheLock() {
        SignedIn.account("lock@example.com")
        val next = start(Intent(app, DoorLockNextActivity::class.java).putExtra("device", lock("LOCK000001", 1)))
        find(next, "connected_to_the_normal")!!.performClick()
        val verify = start(nextStarted(next)!!)
        // The code comes from the cloud store's record of what it issued for this lock.
        typeCode(verify, StandInCloud.start().store.issuedCode("LOCK000001")!!)

        val naming = nextStarted(verify)!!
        assertEquals(ManualInputActivity::class.java.name, naming.component!!.className)
        // The naming screen gets InputType.DEVICE, the lock id and the verified code.
        assertEquals(InputType.DEVICE, naming.getSerializableExtra("type"))
        assertEquals("LOCK000001", naming.getStringExtra("device_id"))
        assertEquals(StandInCloud.start().store.issuedCode("LOCK000001"), naming.getStringExtra("device_code"))
    }

    @Test
    fun lockScreenOpensItsUsersAndDeletesOne() {
        SignedIn.account("lockusers@example.com")
        // the lock's password users, as the cloud lists them
        StandInCloud.start().store.publish("SLConfigGet", 0, mapOf("pwd_type" to 2, "pwd_idx" to 7, "pwd_role" to 1))
        val door = start(Intent(app, DoorLockActivity::class.java).putExtra("device", lock("LOCK000004", 0)))
        find(door, "door_users")!!.performClick()
        val users = start(nextStarted(door)!!)
        assertEquals(DoorUsersActivity::class.java, users.javaClass)
        settle(1000)
        find(users, "delete")!!.performClick()
        settle()
        find(users, "sure")!!.performClick()
        settle(1000)
        assertEquals(7, (StandInCloud.start().store.lastCommand("SLPwdDel", "LOCK000004")!!["pwd_idx"] as Number).toInt())
        // Once the user is deleted, no delete button is left on the screen.
        assertNull(find(users, "delete"))
    }

    @Test
    fun usersPagesKeepTheirLockAndKindWhenRecreated() {
        SignedIn.account("lockrecreate@example.com")
        val users = Robolectric.buildActivity(DoorUsersActivity::class.java,
            Intent(app, DoorUsersActivity::class.java).putExtra("device", lock("LOCK000006", 0))).setup()
        settle(1000)
        // as a rotation does
        users.recreate()
        settle(1000)
        val pages = users.get().supportFragmentManager.fragments.filterIsInstance<DoorUserSubFragment>()
        // After recreation both sub-pages still hold their kind (2 and 3) and the lock id.
        assertEquals(listOf(2 to "LOCK000006", 3 to "LOCK000006"), pages.map { it.type to it.did })
    }

    @Test
    fun aWrongCodeStaysWhileALockWithoutCloudCheckTakesTheTypedCode() {
        SignedIn.account("lock@example.com")
        val next = start(Intent(app, DoorLockNextActivity::class.java).putExtra("device", lock("LOCK000002", 1)))
        find(next, "connected_to_the_normal")!!.performClick()
        val verify = start(nextStarted(next)!!)
        val issued = StandInCloud.start().store.issuedCode("LOCK000002")!!
        // Picks a code that cannot equal the issued one.
        typeCode(verify, if (issued == "1111") "2222" else "1111")
        // With a wrong code, no screen starts within 2000 ms.
        assertNull(nextStarted(verify, 2000))

        val plain = start(Intent(app, VerifyCodeActivity::class.java).putExtra("device", lock("LOCK000003", 0)))
        typeCode(plain, "4321")
        // With sec_code 0 the typed code goes on unchecked as device_code.
        assertEquals("4321", nextStarted(plain)!!.getStringExtra("device_code"))
    }
}
