package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.graphics.Bitmap
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.xc.august.smart.entries.OptionLevel
import com.xc.august.smart.entries.OptionPicker
import com.xc.august.smart.mvvm.adapter.DropMenuAdapter
import com.xc.august.smart.mvvm.adapter.MessageAdapter
import com.xc.august.smart.utils.ConnectPool
import kotlinx.coroutines.runBlocking
import iotpublic.IotMixList
import java.io.File
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.xc.august.smart.AppTestRunner
import com.xc.august.smart.R
import com.xc.august.smart.Screens.app
import com.xc.august.smart.Screens.find
import com.xc.august.smart.Screens.nextStarted
import com.xc.august.smart.Screens.settle
import com.xc.august.smart.Screens.start
import com.xc.august.smart.StandInCloud
import com.xc.august.smart.mvvm.activity.SdCardTest.Companion.frames
import com.xc.august.smart.mvvm.activity.SdCardTest.Companion.logInWithDevice
import com.xc.august.smart.utils.TimeFormat
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import user.PPMQClient

/** The alerts devices report: the Messages tab, a device's alert list, a push while the app runs. */
@RunWith(AppTestRunner::class)
class AlertsTest {
    companion object {
        /**
         * Sent as the first pint value of every alert that motion() and the picture tests seed,
         * followed by 0 and the alert time.
         */
        private const val MOTION = 12L

        /**
         * Runs once before any test in the class, so all tests share one cloud and tell their data
         * apart only by did.
         */
        @JvmStatic
        @BeforeClass
        fun cloud() {
            StandInCloud.start()
        }

        /** The device reports a motion alert to the cloud, seconds ago. */
        fun motion(did: String, secondsAgo: Long) {
            // Epoch seconds relative to now. With a clock at 10_000 s and secondsAgo 60, time is
            // 9_940, and it goes both into the pint list and into the alert's own time.
            val time = System.currentTimeMillis() / 1000 - secondsAgo
            StandInCloud.start().store.alert(did, 0x42, listOf(MOTION, 0L, time), time)
        }
    }

    @Test
    fun messagesTabShowsTheDeviceWithAlertsAndOpensItsAlertList() {
        // The alert is stored before the main screen starts, so the tab's first load can already
        // list the device.
        motion("MSG-TAB", 60)
        val main = start(logInWithDevice("MSG-TAB").second!!)
        find(main, app.getString(R.string.tab_bar_message))!!.performClick()
        // Gives the Messages tab time to fetch from the cloud before the row is looked up.
        settle(1500)

        find(main, "Porch")!!.performClick()
        val next = nextStarted(main)!!
        assertEquals(AlertMessageActivity::class.java.name, next.component?.className)
        // Both extras are compared as one pair, so a single assertion covers the did and the name.
        assertEquals("MSG-TAB" to "Porch", next.getStringExtra("did") to next.getStringExtra("name"))
    }

    @Test
    fun alertListShowsTheAlertsTheCloudHolds() {
        logInWithDevice("ALERT-LIST")
        motion("ALERT-LIST", 120)
        motion("ALERT-LIST", 60)
        // An alert for another did, which must not show in ALERT-LIST's list; hence 2 below, not
        // 3.
        motion("OTHER-DEV", 30)

        val list = start(Intent(app, AlertMessageActivity::class.java)
            .putExtra("did", "ALERT-LIST").putExtra("name", "Porch")) as AlertMessageActivity
        settle(1500)

        assertEquals(2, list.mViewModel.mAdapter.value?.data?.size)
    }

    @Test
    fun selectedAlertsAreDeletedFromTheCloud() {
        logInWithDevice("ALERT-DELETE")
        motion("ALERT-DELETE", 120)
        motion("ALERT-DELETE", 60)
        val alerts = Intent(app, AlertMessageActivity::class.java).putExtra("did", "ALERT-DELETE").putExtra("name", "Porch")
        val list = start(alerts) as AlertMessageActivity
        settle(1500)
        frames()

        find(list, "rl_right")!!.performClick()
        // The older alert is the one seeded 120 seconds ago; its row is found by its formatted
        // time.
        val older = list.mViewModel.mAdapter.value!!.data.minBy { it.event.timestamp }.event.timestamp
        find(list, TimeFormat.formatToHMSMD(older * 1000))!!.performClick()
        find(list, "delete")!!.performClick()
        settle()
        find(list, "sure")!!.performClick()
        settle(1500)

        // Reopening with the same intent makes the list load again from the cloud, so the check
        // sees what the delete left there.
        val again = start(alerts) as AlertMessageActivity
        settle(1500)
        // Only the alert seeded 60 seconds ago remains. For example, older 9_880 leaves [9_940].
        assertEquals(listOf(older + 60), again.mViewModel.mAdapter.value?.data?.map { it.event.timestamp })
    }

    @Test
    fun pictureAlertOpensTheBigPicture() {
        // Model conf with clouds set to 1. The no-video test below uses an empty conf instead.
        StandInCloud.start().store.registerModel("ALERT-PIC", "C1", """{"mconf":[{"conf":{"clouds":1}}]}""", "IPAV")
        logInWithDevice("ALERT-PIC")
        val time = System.currentTimeMillis() / 1000 - 60
        StandInCloud.start().store.alert("ALERT-PIC", 0x42, listOf(MOTION, 0L, time), time, 12, listOf("https://pics.example.com/a1.xc"), 0)
        val list = start(Intent(app, AlertMessageActivity::class.java).putExtra("did", "ALERT-PIC").putExtra("name", "Porch"))
        settle(1500)
        find(list, TimeFormat.formatToHMSMD(time * 1000))!!.performClick()
        assertEquals(CloudBigPicActivity::class.java.name, nextStarted(list)?.component?.className)
    }

    @Test
    fun theNoVideoTipKeepsItsTextWhenTheScreenIsRecreated() {
        StandInCloud.start().store.registerModel("ALERT-TIP", "C1", """{"mconf":[{"conf":{}}]}""", "IPAV")
        logInWithDevice("ALERT-TIP")
        val time = System.currentTimeMillis() / 1000 - 60
        StandInCloud.start().store.alert("ALERT-TIP", 0x42, listOf(MOTION, 0L, time), time, 8, listOf("a1.xc"), 0)
        // Built through a controller rather than start() so the test can call recreate() on it.
        val list = Robolectric.buildActivity(AlertMessageActivity::class.java,
            Intent(app, AlertMessageActivity::class.java).putExtra("did", "ALERT-TIP").putExtra("name", "Porch")).setup()
        settle(1500)
        find(list.get(), TimeFormat.formatToHMSMD(time * 1000))!!.performClick()
        settle()
        // as a rotation does
        list.recreate()
        settle()
        // The tip's text must still be on screen after recreate(), not only before it.
        assertTrue(find(list.get(), app.getString(R.string.message_no_video)) != null)
    }

    @Test
    fun aRepeatedPushOpensTheCallOnce() {
        val login = logInWithDevice("BELL-TWICE").first
        val time = System.currentTimeMillis() / 1000 - 30
        val push = """{"cid":66,"did":"BELL-TWICE","timestamp":$time,"pint":[83,0,$time],"pstr":["Porch"]}"""
        PPMQClient.push(push)
        // The first push starts a screen carrying the device's did.
        assertEquals("BELL-TWICE", nextStarted(login)?.getStringExtra("did"))

        PPMQClient.push(push)
        // The identical push, sent again, must start nothing within 1000 ms.
        assertEquals(null, nextStarted(login, 1000))
    }

    @Test
    fun aPushWithNoValuesLeavesTheNextPushWorking() {
        val login = logInWithDevice("BELL-EMPTY").first
        val time = System.currentTimeMillis() / 1000
        // A push with an empty pint list comes first; the doorbell push after it must still open
        // the call screen.
        PPMQClient.push("""{"cid":66,"did":"BELL-EMPTY","timestamp":$time,"pint":[]}""")
        PPMQClient.push("""{"cid":66,"did":"BELL-EMPTY","timestamp":$time,"pint":[83,0,$time],"pstr":["Porch"]}""")
        assertEquals(DoorBellCallActivity::class.java.name, nextStarted(login)?.component?.className)
    }

    @Test
    fun doorbellPushOpensTheCallScreen() {
        val login = logInWithDevice("BELL-PUSH").first
        val time = System.currentTimeMillis() / 1000
        PPMQClient.push("""{"cid":66,"did":"BELL-PUSH","timestamp":$time,"pint":[83,0,$time],"pstr":["Porch"]}""")

        val next = nextStarted(login)!!
        assertEquals(DoorBellCallActivity::class.java.name, next.component?.className)
        assertEquals("BELL-PUSH", next.getStringExtra("did"))
    }

    @Test
    fun deletingADevicesMessagesWhileAnotherDeviceIsOpenKeepsItsRowGone() {
        motion("MSG-DEL", 60)
        val main = start(logInWithDevice("MSG-DEL").second!!)
        // another device's live view was opened last
        runBlocking { ConnectPool.INSTANCE.connect("MSG-SHED") }
        find(main, app.getString(R.string.tab_bar_message))!!.performClick()
        settle(1500)
        // The dot is present before the delete, so the later empty list shows the delete took
        // effect rather than nothing having loaded.
        assertTrue(find(main, "message_point") != null)

        find(main, "Porch")!!.performLongClick()
        (shadowOf(app).latestPopupWindow.contentView as ListView).performItemClick(null, 0, 0)
        settle(1000)
        // A fresh main screen with the same intent checks that the row stays gone after reload.
        val again = start(main.intent)
        find(again, app.getString(R.string.tab_bar_message))!!.performClick()
        settle(1500)
        assertEquals(0, (again.findViewById<RecyclerView>(R.id.index_msg).adapter as MessageAdapter).data.size)
    }

    @Test
    fun anAlertsBigPictureShowsThePicturesItNames() {
        logInWithDevice("ALERT-PICS")
        val picture = File(app.cacheDir, "alert.png")
        // Writes a real 4×4 PNG, so the path given in pstr names a readable picture.
        picture.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Two pstr entries: the file path and an empty string.
        val alert = IotMixList.MixInfo.newBuilder().setCid(12).addPint(0).addPstr(picture.path).addPstr("").build()
        val big = start(Intent(app, CloudBigPicActivity::class.java).putExtra("mixInfo", alert).putExtra("did", "ALERT-PICS"))
        settle(1500)

        // A single entry is expected although two pstr strings were given, the second of them
        // empty.
        assertEquals(1, (big as CloudBigPicActivity).mViewModel.mAdapter.value?.data?.size)
    }

    @Test
    fun theFilterChecksOneOptionAfterAFacesEntryAboveItIsOpenedAndClosed() {
        // Faces is a parent with two children. With them shown, the rows read Faces, Ann, Bob,
        // Motion, Sound (0 to 4).
        val pickers = mutableListOf(
            OptionPicker("Faces", level = OptionLevel.Parent, child = mutableListOf(OptionPicker("Ann"), OptionPicker("Bob"))),
            OptionPicker("Motion"), OptionPicker("Sound"))
        // the filter pop makes a new adapter on the same pickers each time it opens
        DropMenuAdapter(0, pickers).apply { showChild(0); setItemChecked(4) }
        // A second adapter on the same list, as the pop makes on reopening. The test expects its
        // position 1 to end as Motion.
        DropMenuAdapter(0, pickers).apply { showChild(0); setItemChecked(1) }
        // Parent rows are left out, and Motion must be the only checked option, so the Sound check
        // from the first adapter must not remain.
        assertEquals(listOf("Motion"), pickers.filter { it.checked && it.level != OptionLevel.Parent }.map { it.value })
    }
}
