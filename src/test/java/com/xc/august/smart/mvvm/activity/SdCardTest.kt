/*
 * Tests the SD card screens (playback, the recording list, formatting and downloads) against
 * StandInCloud and StandInDevice. Each test logs a new account in through the login screen with
 * one device, connects that device through ConnectPool, and seeds recordings with
 * StandInDevice.record. It then opens a screen by its did extra and waits with settle before
 * checking the view model, the shown views, or the card itself through Ipc.INSTANCE. The
 * companion's counter keeps each email unique, so logins repeated within one JVM never register
 * the same address twice.
 */
package com.xc.august.smart.mvvm.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.xc.august.ipc.Ipc
import com.xc.august.ipc.bean.XCHistoryDayListReq
import com.xc.august.smart.AppTestRunner
import com.xc.august.smart.R
import com.xc.august.smart.Screens.app
import com.xc.august.smart.Screens.find
import com.xc.august.smart.Screens.logIn
import com.xc.august.smart.Screens.nextStarted
import com.xc.august.smart.Screens.settle
import com.xc.august.smart.Screens.start
import com.xc.august.smart.StandInCloud
import com.xc.august.smart.dialog.DownloadDialog
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.utils.ConnectPool
import com.xc.august.smart.utils.TimeFormat
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import user.StandInDevice

/** The device's SD card: its recordings played back and listed, and formatting it. */
@RunWith(AppTestRunner::class)
class SdCardTest {
    companion object {
        /**
         * Shared by all tests in the class and incremented on each login, so emails run
         * media1-SD-PLAY, media2-SD-LIST and so on, whatever the order.
         */
        private val accounts = AtomicInteger()

        @JvmStatic
        @BeforeClass
        fun cloud() {
            StandInCloud.start()
        }

        /** Lets the next frames draw: lists lay out their rows, composed views appear. */
        fun frames() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

        /**
         * Logs a new account in through the login screen, with the device added (named Porch) and
         * connected; gives the login screen and the main screen's intent it started.
         */
        fun logInWithDevice(did: String): Pair<Activity, Intent?> {
            val email = "media${accounts.incrementAndGet()}-$did@example.com"
            StandInCloud.register(email, "abc12345")
            StandInCloud.addDevice(email, "abc12345", did, "Porch")
            val login = start(Intent().setClassName(app, LoginActivity::class.java.name))
            logIn(login, email, "abc12345")
            // Waits up to 5000 for the main screen's intent; a null result is returned as it is.
            val main = nextStarted(login, 5000)
            // Blocks until the connection is made, before any screen opens; the later Ipc.INSTANCE
            // calls take no did.
            runBlocking { ConnectPool.INSTANCE.connect(did) }
            return login to main
        }
    }

    /**
     * Each screen here is given only the did extra.
     */
    private fun screen(cls: Class<*>, did: String) =
        start(Intent(app, cls).putExtra("did", did))

    @Test
    fun playbackShowsTodaysRecordingsAndPlaysTheLatest() {
        logInWithDevice("SD-PLAY")
        // Seeds one recording two minutes back and one two days back. Only the first falls on
        // today, so todayData is expected to hold 1 entry.
        StandInDevice.record("SD-PLAY", System.currentTimeMillis() - 120_000, 300, 0)
        StandInDevice.record("SD-PLAY", System.currentTimeMillis() - 2 * 86_400_000, 300, 0)

        val playback = screen(PlaybackActivity::class.java, "SD-PLAY") as PlaybackActivity
        settle(1500)

        assertEquals(1, playback.mViewModel.todayData.size)
        // SUCCESS means the latest recording began playing.
        assertEquals(VideoState.SUCCESS, playback.mViewModel.mState.value)
    }

    @Test
    fun eventListShowsTheCardsRecordings() {
        logInWithDevice("SD-LIST")
        StandInDevice.record("SD-LIST", System.currentTimeMillis() - 600_000, 30, 0)
        // Two recordings, ten and five minutes back, so the list is expected to show both.
        StandInDevice.record("SD-LIST", System.currentTimeMillis() - 300_000, 30, 0)

        val list = screen(SDMessageActivity::class.java, "SD-LIST") as SDMessageActivity
        settle(1500)

        assertEquals(2, list.mViewModel.mAdapter.value?.data?.size)
    }

    @Test
    fun eventListOfACameraRecordingInImportantModeShowsItsEvents() {
        // Gives both the cloud and the device a model config with record_mode 2; the list's
        // important flag is expected to follow from it.
        val model = """{"mconf":[{"class_code":"IPAV","conf":{"spec":1,"record_mode":2}}]}"""
        // Registers the model and makes the device before logging in, so the device already
        // carries this config when it is added.
        StandInCloud.start().store.registerModel("SD-EVENTS", "IPC1E", model, "IPAV")
        StandInDevice.make("SD-EVENTS", model)
        logInWithDevice("SD-EVENTS")
        // Unlike the other tests, the last argument is nonzero, and exactly one entry is expected
        // in the important list.
        StandInDevice.record("SD-EVENTS", System.currentTimeMillis() - 300_000, 30, 12)

        val list = screen(SDMessageActivity::class.java, "SD-EVENTS") as SDMessageActivity
        settle(1500)

        assertEquals(true, list.mViewModel.important)
        assertEquals(1, list.mViewModel.mAdapter.value?.data?.size)
    }

    @Test
    fun eventListFilterOffersAllAndTheModelsEvents() {
        logInWithDevice("SD-FILTER")
        val list = screen(SDMessageActivity::class.java, "SD-FILTER") as SDMessageActivity
        settle(1000)
        find(list, "filter_container")!!.performClick()
        settle(1000)
        // The filter's first entry must be key "0", labelled with the all string, ahead of the
        // model's events.
        assertEquals("0", list.mViewModel.data!!.first().key)
        assertEquals(app.getString(R.string.all), list.mViewModel.data!!.first().value)
    }

    @Test
    fun selectedRecordingsAreDeletedFromTheCard() {
        logInWithDevice("SD-DELETE")
        val first = System.currentTimeMillis() - 600_000
        StandInDevice.record("SD-DELETE", first, 30, 0)
        StandInDevice.record("SD-DELETE", first + 300_000, 30, 0)
        val list = screen(SDMessageActivity::class.java, "SD-DELETE") as SDMessageActivity
        settle(1500)
        // Lets the list lay out its rows, so a row can be found by its text.
        frames()

        deleteRecording(list, first)

        // Queries the card itself instead of the screen, so the deletion is checked where it
        // actually happened.
        val left = Ipc.INSTANCE.historyDayList(XCHistoryDayListReq(0, 0, 1, 15, 1, 0, intArrayOf(0), 1)).historys!!
        // first + 300_000 is the second recording's start, the only one left.
        assertEquals(listOf(first + 300_000), left.map { it.start_time })
        assertEquals(1, list.mViewModel.mAdapter.value?.data?.size)
    }

    @Test
    fun clearingASelectAllDisablesDelete() {
        logInWithDevice("SD-CLEAR")
        StandInDevice.record("SD-CLEAR", System.currentTimeMillis() - 300_000, 30, 0)
        val list = screen(SDMessageActivity::class.java, "SD-CLEAR") as SDMessageActivity
        settle(1500)
        frames()

        // Enters edit mode. tv_right then toggles select all: the first tap enables delete, and
        // the second clears the selection and disables it again.
        find(list, "rl_right")!!.performClick()
        find(list, "tv_right")!!.performClick()
        assertEquals(true, find(list, "delete")!!.isEnabled)
        find(list, "tv_right")!!.performClick()
        assertEquals(false, find(list, "delete")!!.isEnabled)
    }

    @Test
    fun recordingsDeletedAfterLoadingMoreLeaveTheListFromItsStart() {
        logInWithDevice("SD-MORE")
        val first = System.currentTimeMillis() - 3_600_000
        // Seeds 17 recordings one minute apart, more than fit on one page, so the load-more below
        // fetches a second page.
        repeat(17) { StandInDevice.record("SD-MORE", first + it * 60_000L, 30, 0) }
        val list = screen(SDMessageActivity::class.java, "SD-MORE") as SDMessageActivity
        settle(1500)
        // as the list's load-more asks for the next page
        list.mViewModel.getHistoryMsg(true, false)
        settle(1500)
        frames()

        deleteRecording(list, first)

        // 16 recordings remain, but 15 are expected: after the deletion the list reloads from its
        // first page rather than keeping both pages.
        assertEquals(15, list.mViewModel.mAdapter.value?.data?.size)
    }

    @Test
    fun formattingTheCardEmptiesIt() {
        logInWithDevice("SD-FORMAT")
        StandInDevice.record("SD-FORMAT", System.currentTimeMillis() - 60_000, 30, 0)
        val sd = screen(SDActivity::class.java, "SD-FORMAT") as SDActivity
        frames()

        find(sd, "format_sd_card")!!.performClick()
        // The confirm dialog needs a settle before its sure button can be found.
        settle()
        find(sd, "sure")!!.performClick()
        settle(2500)

        assertEquals(app.getString(R.string.successed), ShadowToast.getTextOfLatestToast())
        // Checks the card through Ipc as well, so the toast alone cannot pass the test.
        assertEquals(0L, Ipc.INSTANCE.storageInfo(0).use_size)
        // the format's time-out, a minute on, leaves the finished format as it is
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals(true, sd.mViewModel.formatResult.value)
    }

    @Test
    fun aRecordingTheServerRefusesIsReportedAsAFailedDownload() {
        logInWithDevice("SD-DOWN")
        val playback = screen(PlaybackActivity::class.java, "SD-DOWN") as PlaybackActivity
        settle(1500)
        // Port 0 lets the system choose a free port, which is read back from server.address below.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = "not found".toByteArray()
            // Every path answers 404 with a short body, so the dialog's download always fails.
            exchange.sendResponseHeaders(404, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            var result = ""
            DownloadDialog("http://127.0.0.1:${server.address.port}/SD-DOWN.mp4", "SD-DOWN").apply {
                error = { result = "error" }
                success = { result = "success" }
            }.show(playback.supportFragmentManager, "DownloadDialog")
            // Polls for up to 5 seconds, settling in 100 ms steps so the dialog's callbacks get to
            // run; if result is still empty at the end, the assertion fails.
            val end = System.currentTimeMillis() + 5000
            while (result.isEmpty() && System.currentTimeMillis() < end) settle(100)

            assertEquals("error", result)
        } finally {
            // Runs even when the assertion fails, so the port is released.
            server.stop(0)
        }
    }

    /** Marks the recording that starts at [start] in the edit mode of the list and deletes it. */
    private fun deleteRecording(list: SDMessageActivity, start: Long) {
        find(list, "rl_right")!!.performClick()
        // Rows are found by their text, which is start formatted by TimeFormat.formatToHMSMD, so
        // start must equal a seeded recording's start at that precision.
        find(list, TimeFormat.formatToHMSMD(start))!!.performClick()
        find(list, "delete")!!.performClick()
        // Lets the confirm dialog appear before sure is clicked.
        settle()
        find(list, "sure")!!.performClick()
        settle(1500)
    }
}
