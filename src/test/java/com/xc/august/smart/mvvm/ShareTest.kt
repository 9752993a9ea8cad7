/*
 * Checks device sharing between two accounts against StandInCloud: the owner shares a device, and
 * the guest sees it, accepts it and gives it up. share() walks the owner's UI path (share user
 * list, add screen, permission screen) and ends with the guest shown in the owner's list.
 * guestDevices signs in as the guest, which replaces the UserCache token, so every step after it
 * runs as the guest. Each test uses its own device id and emails, because the StandInCloud store
 * is kept across tests.
 */
package com.xc.august.smart.mvvm

import android.content.Intent
import android.widget.TextView
import com.net.api.base.RpcManager
import com.xc.august.smart.AppTestRunner
import com.xc.august.smart.R
import com.xc.august.smart.Screens
import com.xc.august.smart.Screens.app
import com.xc.august.smart.Screens.find
import com.xc.august.smart.Screens.follow
import com.xc.august.smart.Screens.nextStarted
import com.xc.august.smart.Screens.settle
import com.xc.august.smart.Screens.start
import com.xc.august.smart.StandInCloud
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.mvvm.activity.DeviceSettingShareActivity
import com.xc.august.smart.mvvm.activity.ShareManagerActivity
import com.xc.august.smart.mvvm.activity.SharePermissionActivity
import com.xc.august.smart.mvvm.activity.ShareUserAddActivity
import com.xc.august.smart.mvvm.activity.ShareUserListActivity
import com.xc.august.smart.mvvm.activity.SignedIn
import common.device.DeviceAdvinfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/** Sharing a device: the owner gives it to another account, the guest accepts, uses and gives it up. */
@RunWith(AppTestRunner::class)
class ShareTest {
    companion object {
        private const val PASSWORD = "abc12345"

        @JvmStatic
        @BeforeClass
        fun cloud() {
            StandInCloud.start()
        }
    }

    private fun signIn(email: String) = Session.signIn(email, PASSWORD)

    /** An owner's camera (class IPAV) and a second account. */
    private fun ownerAndGuest(did: String, owner: String, guest: String) {
        StandInCloud.register(owner, PASSWORD)
        StandInCloud.register(guest, PASSWORD)
        StandInCloud.start().store.registerModel(did, "C1", "{}", "IPAV")
        StandInCloud.addDevice(owner, PASSWORD, did, "Porch")
    }

    private fun guestDevices(guest: String): List<DeviceAdvinfo> {
        // Switches the session to the guest before asking for the device list, which returns the
        // guest's shared devices.
        signIn(guest)
        return RpcManager.getInstance().deviceList(UserCache.INSTANCE.accessToken, 1, 15, 2, 0, Session.quiet).shareDidsList
    }

    private fun share(did: String, owner: String, guest: String) {
        signIn(owner)
        val list = start(Intent(app, ShareUserListActivity::class.java).putExtra("did", did))
        // The top-right button on the share user list opens the add screen.
        find(list, "rl_right")!!.performClick()
        val add = follow(list)
        (find(add, "share_to_account") as TextView).text = guest
        find(add, "share_add")!!.performClick()
        // For a camera, the add screen asks for permissions on a further screen; for a lamp the
        // share is made at once (see the test at 421).
        val permission = nextStarted(add)!!
        assertEquals(SharePermissionActivity::class.java.name, permission.component!!.className)
        val sure = start(permission)
        find(sure, "sure_permission")!!.performClick()
        // Gives the share call time to finish before checking that the permission screen closed.
        settle(1000)
        assertTrue(sure.isFinishing)
        // the owner's list of share users now shows the guest
        Session.frames()
        assertNotNull(find(list, guest))
    }

    @Test
    fun ownerSharesCameraWithAccountAndDefaultPermissions() {
        ownerAndGuest("SHARE00001", "owner1@example.com", "guest1@example.com")
        share("SHARE00001", "owner1@example.com", "guest1@example.com")
        val shared = guestDevices("guest1@example.com").single()
        assertEquals("SHARE00001", shared.bi.did)
        assertEquals(setOf(56, 1, 2, 3, 4, 5, 6, 7, 8), shared.shareAclsList.toSet())
    }

    @Test
    fun aShareConfirmedOnceTheTokenRanOutIsStillMade() {
        StandInCloud.register("guest6@example.com", PASSWORD)
        StandInCloud.start().store.registerModel("SHARE00006", "C1", "{}", "IPAV")
        // The owner is set up through SignedIn.account with this device and name, instead of the
        // register and addDevice steps.
        SignedIn.account("owner6@example.com", "SHARE00006" to "Porch")
        val add = start(Intent(app, ShareUserAddActivity::class.java).putExtra("did", "SHARE00006"))
        (find(add, "share_to_account") as TextView).text = "guest6@example.com"
        find(add, "share_add")!!.performClick()
        val sure = start(nextStarted(add)!!)
        // Tokens are expired after the permission screen opened but before confirming, so the
        // share call runs on a token that has run out.
        StandInCloud.start().store.expireTokens()
        find(sure, "sure_permission")!!.performClick()
        settle(2000)
        // The guest still sees the device, so the share went through.
        assertEquals("SHARE00006", guestDevices("guest6@example.com").single().bi.did)
    }

    @Test
    fun unknownAccountIsRefusedAndOtherDevicesAreSharedAtOnce() {
        StandInCloud.register("owner4@example.com", PASSWORD)
        StandInCloud.register("guest4@example.com", PASSWORD)
        StandInCloud.start().store.registerModel("SHARE00004", "L1", "{}", "LAMP")
        StandInCloud.addDevice("owner4@example.com", PASSWORD, "SHARE00004", "Lamp")
        signIn("owner4@example.com")
        val add = start(Intent(app, ShareUserAddActivity::class.java).putExtra("did", "SHARE00004"))
        (find(add, "share_to_account") as TextView).text = "nobody@example.com"
        find(add, "share_add")!!.performClick()
        Session.frames()
        // An unknown account gets the user_not_exist toast, and the add screen stays open for a
        // new try.
        assertEquals(app.getString(R.string.user_not_exist), ShadowToast.getTextOfLatestToast())
        (find(add, "share_to_account") as TextView).text = "guest4@example.com"
        find(add, "share_add")!!.performClick()
        Session.frames()
        // For the lamp there is no permission screen: the add screen closes at once.
        assertTrue(add.isFinishing)
        assertEquals(setOf(56), guestDevices("guest4@example.com").single().shareAclsList.toSet())
    }

    @Test
    fun ownerFindsTheirCameraInShareManagerWithTheLoadingGone() {
        ownerAndGuest("SHARE00005", "owner5@example.com", "guest5@example.com")
        signIn("owner5@example.com")
        val manager = start(Intent(app, ShareManagerActivity::class.java))
        // settle lets the device list load; the empty dialog list then shows no loading dialog was
        // left open.
        settle(1000)
        assertNotNull(find(manager, "Porch"))
        assertTrue(Screens.dialogs(manager).isEmpty())
    }

    @Test
    fun guestAcceptsThenGivesUpShareInShareManager() {
        ownerAndGuest("SHARE00002", "owner2@example.com", "guest2@example.com")
        share("SHARE00002", "owner2@example.com", "guest2@example.com")
        signIn("guest2@example.com")
        val manager = start(Intent(app, ShareManagerActivity::class.java))
        // Switches to the tab listing shares offered to this account.
        find(manager, "tv_share_agree")!!.performClick()
        settle(1000)
        assertNotNull(find(manager, "Porch"))
        find(manager, "agree")!!.performClick()
        settle(1000)
        // After agree, the share is listed for the guest with shareState 1.
        assertEquals(1, guestDevices("guest2@example.com").single().shareState)

        // A fresh manager screen, so the accepted share is read again from the cloud.
        val again = start(Intent(app, ShareManagerActivity::class.java))
        find(again, "tv_share_agree")!!.performClick()
        settle(1000)
        find(again, "delete")!!.performClick()
        settle()
        // Confirms the delete dialog; after that the device is gone from both the screen and the
        // guest's list.
        find(again, "sure")!!.performClick()
        settle(1000)
        assertNull(find(again, "Porch"))
        assertTrue(guestDevices("guest2@example.com").isEmpty())
    }

    @Test
    fun guestLiftsShareFromSharedDeviceSettings() {
        ownerAndGuest("SHARE00003", "owner3@example.com", "guest3@example.com")
        share("SHARE00003", "owner3@example.com", "guest3@example.com")
        val device = guestDevices("guest3@example.com").single()
        // The settings screen gets the guest's device record as an extra, along with its did and
        // upgrade set to false.
        val settings = start(Intent(app, DeviceSettingShareActivity::class.java)
            .putExtra("device", device).putExtra("did", device.bi.did).putExtra("upgrade", false))
        assertNotNull(find(settings, "Porch"))
        find(settings, "lift_share")!!.performClick()
        settle()
        find(settings, "sure")!!.performClick()
        settle(1000)
        assertTrue(settings.isFinishing)
        assertTrue(guestDevices("guest3@example.com").isEmpty())
    }
}
