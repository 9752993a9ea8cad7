package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.google.gson.JsonParser
import com.xc.august.ipc.util.PtzCtrlType
import com.net.api.base.RpcManager
import com.xc.august.smart.AppTestRunner
import com.xc.august.smart.R
import com.xc.august.smart.Screens.app
import com.xc.august.smart.Screens.find
import com.xc.august.smart.Screens.nextStarted
import com.xc.august.smart.Screens.settle
import com.xc.august.smart.Screens.start
import com.xc.august.smart.StandInCloud
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.mvvm.Session
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.IPCViewModel
import com.xc.august.smart.widge.XCVideoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import user.StandInDevice

@RunWith(AppTestRunner::class)
class LiveViewTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun cloud() {
            StandInCloud.start()
        }
    }

    /**
     * Opens the live view as toDeviceNext does for the device as the cloud lists it, with the
     * model's configuration that the maker gives (spec 1 with a PTZ; app_rotate 1 is portrait).
     */
    private fun openLive(screen: Class<*>, did: String, rotate: Int): android.app.Activity {
        val device = RpcManager.getInstance().deviceAddQuery(UserCache.INSTANCE.accessToken, listOf(did)) {}
            .didsList[0].toBuilder().addClassCode("IPAV")
            .setModelConfig("{\"mconf\":[{\"class_code\":\"IPAV\",\"conf\":{\"spec\":1,\"app_rotate\":$rotate,\"ptz\":1}}]}")
            .build()
        return start(Intent(app, screen).putExtra("did", did).putExtra("ratio", "16:9").putExtra("upgrade", false)
            .putExtra("ptz", 1).putExtra("device", device).putExtra("rotate", rotate))
    }

    /** The screen connects and asks for video; once the first frame shows, a press on the PTZ ring reaches the device. */
    private fun connectsAndSendsAPtzPress(screen: Class<*>, did: String, rotate: Int) {
        SignedIn.account("${did.lowercase()}@example.com", did to "Porch")
        val live = openLive(screen, did, rotate)
        settle(2000)
        // the device the screen was given brings its model's configuration
        assertEquals(1, ((live as MiddleActivity<*, *>).mViewModel as IPCViewModel).config?.mconf?.get(0)?.conf?.spec)
        assertNotNull(StandInDevice.lastRequest(did, "videoPlay"))

        // the stand-in device sends no frames: the player reports the first one as it would
        (find(live, "video_player") as XCVideoPlayer).success()
        settle()
        val ring = find(live, "remote_control_2")!!
        ring.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        ring.layout(0, 0, 300, 300)
        val now = SystemClock.uptimeMillis()
        ring.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 150f, 30f, 0))
        settle(1000)

        val ptz = JsonParser.parseString(StandInDevice.lastRequest(did, "ptzCtrl")).asJsonObject
        assertEquals(PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_MOVE_UP.type, ptz.get("func_code").asInt)

        // two fingers spreading on the video of a camera that zooms by PTZ ask it to zoom in
        val player = find(live, "video_player") as XCVideoPlayer
        player.setScale(2)
        val video = player.mBinding.xcVideo.binding.video.getChildAt(0)
        fun fingers(action: Int, vararg x: Float) = MotionEvent.obtain(now, now, action, x.size, IntArray(x.size) { it },
            Array(x.size) { MotionEvent.PointerCoords().apply { this.x = x[it]; y = 100f } }, 0, 1f, 1f, 0, 0, 0, 0)
        video.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, 100f))
        video.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100f, 200f))
        video.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 50f, 250f))
        settle(1000)
        val zoom = JsonParser.parseString(StandInDevice.lastRequest(did, "ptzCtrl")).asJsonObject
        assertEquals(PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_ZOOM_IN.type, zoom.get("func_code").asInt)
    }

    @Test
    fun carLiveViewOpensWithItsMapOutsideChina() {
        SignedIn.account("car@example.com", "CAR0000001" to "Van")
        val car = openLive(CarIpcActivity::class.java, "CAR0000001", 0) as CarIpcActivity
        assertEquals(1, (find(car, "ipc_custom") as android.view.ViewGroup).childCount)
        // a gift on offer for the camera (state 1, as queryGift sets it): its label opens the gift screen
        car.mViewModel.gift.value = 1
        val label = find(car, "ipc_service_receive")!!
        assertEquals(View.VISIBLE, label.visibility)
        label.performClick()
        assertEquals(GiftReceiveActivity::class.java.name, nextStarted(car)?.component?.className)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun gunBallMoreOpensThePanelWithItsItems() {
        SignedIn.account("gunball@example.com", "BALL000001" to "Yard")
        // the voice item's endless turn would draw frames without end: frames come as the clock moves
        ShadowChoreographer.setPaused(true)
        val live = openLive(LanBallIpcActivity::class.java, "BALL000001", 0) as LanBallIpcActivity
        try {
            // the stand-in device sends no frames: the player reports the first one as it would
            live.video.success()
            Session.frames()
            Session.composeClick(live, app.getString(R.string.ipc_3_9_more))
            Session.frames()
            // the panel's grid takes its height from the panel's first layout, which Compose does as it draws
            Session.draw(live)
            Session.frames()
            Session.draw(live)
            assertTrue(Session.composeText(live, app.getString(R.string.gun_ball_guard_position))!!.boundsInRoot.height > 0)
        } finally {
            // the endless turn keeps a task of Compose's main dispatcher queued, which the next test's fresh looper
            // would drop, stalling Compose for the rest of this JVM: the screen's views go and the dispatcher runs dry
            (live.window.decorView as android.view.ViewGroup).removeAllViews()
            Session.frames()
        }
    }

    @Test
    fun portraitLiveView() = connectsAndSendsAPtzPress(IPC3Activity::class.java, "CAM3000001", 1)

    @Test
    fun landscapeLiveView() = connectsAndSendsAPtzPress(IPC2Activity::class.java, "CAM2000001", 0)
}
