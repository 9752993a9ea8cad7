package com.xc.august.smart

import android.Manifest
import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.NumberPicker
import android.widget.TextView
import com.net.api.RpcApi
import com.net.api.base.OnHeaderRespListener
import com.net.api.base.RpcManager
import gift.GiftReceiveAdd
import java.io.File
import com.xc.august.smart.Screens.app
import com.xc.august.smart.mvvm.Session
import com.xc.august.smart.mvvm.activity.LanBallIpcActivity
import com.xc.august.smart.widge.XCVideoPlayer
import com.xc.august.smart.Screens.dialogs
import com.xc.august.smart.Screens.find
import com.xc.august.smart.Screens.follow
import com.xc.august.smart.Screens.nextStarted
import androidx.test.platform.app.InstrumentationRegistry
import com.xc.august.smart.Screens.logIn
import com.xc.august.smart.Screens.settle
import com.xc.august.smart.Screens.start
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.xc.august.smart.AppTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import user.StandInBleCamera
import user.StandInDevice

/**
 * Starts the program: starts the stand-in cloud server, resolves the launcher activity from the
 * manifest, launches it under Robolectric, prints each screen (views with id names and texts, open
 * dialogs, toasts) and saves a screenshot per screen in target/screenshots.
 *
 * Run: mvn -B -q -o test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 *   -Dlaunch.login=EMAIL:PASSWORD   make this account on the stand-in (when new); on the login
 *                          screen fill it in, accept the agreement and log in
 *   -Dlaunch.devices=NAME=KIND,NAME   add devices with these names to that account first; a kind
 *                          (camera, portrait, doorbell, face, gunball, lamp, switch, socket, lock, feeder)
 *                          registers its model on the stand-in cloud as the maker would
 *   -Dlaunch.click=a,b,c   click these views in turn (id name, or the visible text of a view);
 *                          after each click the next screen is followed when one was started;
 *                          an entry id=text types the text into that view instead; long:NAME
 *                          long-presses; down:NAME and up:NAME press the view and let it go
 *                          (NAME@X:Y at that point of the view, in pixels);
 *                          open:ACTIVITY starts that screen of the app (with the first device's
 *                          did); a screen that finishes goes back to the one under it
 *   -Dlaunch.alerts=NAME,NAME   these devices report a motion alert to the stand-in cloud
 *   -Dlaunch.states=NAME=V:V   these devices report their state (cid 67) with these values
 *   -Dlaunch.services=NAME   these devices have a cloud service, as a received gift gives
 *   -Dlaunch.recordings=N  each camera's card holds N motion recordings of the last hours
 *   -Dlaunch.album=N       each camera's album holds N pictures saved from its live view
 *   -Dlaunch.ble=59|60     a Bluetooth camera of no account is in reach, taking its Wi-Fi by this pair code
 *   -Dlaunch.wait=MS       how long to wait for a screen to settle (default 3000)
 *   -Dlaunch.pick=FILE     the picture the system picker gives (the media permissions granted)
 *   -Dlaunch.frame=1       a live view's player reports its first frame, as on the first decoded one
 *                          (the stand-in device sends no video); a click on a text that no view shows
 *                          clicks the Compose element showing it
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {
    private val waitMs = (System.getProperty("launch.wait") ?: "3000").toLong()
    private var screen = 0
    private val under = ArrayList<Activity>()
    private val framed = HashSet<Activity>()

    companion object {
        /** The model a maker registers for each kind of device: model code, model config, class codes. */
        private val kinds = mapOf(
            "camera" to listOf("IPC1", camera(spec = 1, rotate = 0), "IPAV"),
            "portrait" to listOf("IPC1P", camera(spec = 1, rotate = 1), "IPAV"),
            "important" to listOf("IPC1E", camera(spec = 1, rotate = 0, recordMode = 2), "IPAV"),
            "feeder" to listOf("IPC1F", camera(spec = 1, rotate = 0, more = """,{"class_code":"PETF","conf":{"audio":1,"max_length":10}}"""), "IPAV"),
            "doorbell" to listOf("DB3", camera(spec = 3, rotate = 1), "IPAV"),
            "face" to listOf("IPC1FACE", camera(spec = 1, rotate = 0, face = 3), "IPAV"),
            "gunball" to listOf("GB17", camera(spec = 17, rotate = 0), "IPAV"),
            "lamp" to listOf("LAMP1", plain("LAMP"), "LAMP"),
            "switch" to listOf("SMSW1", plain("SMSW"), "SMSW"),
            "socket" to listOf("SMSS1", plain("SMSS"), "SMSS"),
            "lock" to listOf("SMLK1", plain("SMLK"), "SMLK"),
        )

        private fun camera(spec: Int, rotate: Int, recordMode: Int = 0, face: Int = 0, more: String = "") =
            """{"mconf":[{"class_code":"IPAV","conf":{"spec":$spec,"app_rotate":$rotate,"ptz":${if (spec == 1) 1 else 0},"face":$face,""" +
                """"record_mode":$recordMode,"flip":1,""" +
                """"aspect_ratio":"${if (rotate == 1) "9:16" else "16:9"}","sdcard":1,"mic":1,"speaker":1,"motionzones":1,""" +
                """"pir":{"num":1,"ranging":0,"values":[]}}}$more]}"""

        /** The commands a camera model answers (record plan 2622, standby 3122 ...), as its maker lists them. */
        private val cameraCommands = intArrayOf(2311, 2602, 2613, 2622, 2631, 2635, 2637, 2642, 2654, 2657, 2658, 2661,
            2663, 2685, 3113, 3122, 3124, 3125, 3131)

        private fun plain(classCode: String) = """{"mconf":[{"class_code":"$classCode"}]}"""

        @JvmStatic
        @BeforeClass
        fun cloud() {
            StandInCloud.start()
        }
    }

    @Test
    fun launch() {
        // frames come as the clock moves (show, settle): an endless animation (the gun-ball voice icon) then ends no wait
        ShadowChoreographer.setPaused(true)
        // the phone's microphone gives its samples as they are spoken (8000 a second, two bytes each)
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean) = size.also { Thread.sleep(it / 16L) }
        })
        val login = System.getProperty("launch.login")
        if (login != null) {
            val email = login.substringBefore(':')
            val password = login.substringAfter(':')
            StandInCloud.register(email, password)
            val entries = System.getProperty("launch.devices")?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }
            // the devices are at home, on the stand-in network (so online), unless standin.devices names others
            if (System.getProperty("standin.devices") == null && entries != null) {
                System.setProperty("standin.devices", entries.indices.joinToString(",") { "DEMO%06d".format(it + 1) })
            }
            val alerts = System.getProperty("launch.alerts")?.split(",")?.map { it.trim() }.orEmpty()
            val states = System.getProperty("launch.states")?.split(",")?.associate { it.substringBefore('=').trim() to it.substringAfter('=') }.orEmpty()
            val services = System.getProperty("launch.services")?.split(",")?.map { it.trim() }.orEmpty()
            if (services.isNotEmpty()) StandInCloud.start().store.offerGift("LAUNCH", "{}", "{}", 200, 1, 30 * 86400L)
            entries?.forEachIndexed { i, entry ->
                val did = "DEMO%06d".format(i + 1)
                val time = System.currentTimeMillis() / 1000 - 60
                (states[entry.substringBefore('=')] ?: "129".takeIf { entry.endsWith("=socket") })?.let { StandInCloud.start().store.report(did, 67, it.split(':').map(String::toLong)) }
                if (entry.substringBefore('=') in alerts) StandInCloud.start().store.alert(did, 0x42, listOf(12L, 0L, time), time)
                val kind = entry.substringAfter('=', "")
                if (kind.isNotEmpty()) {
                    val model = kinds[kind] ?: error("no device kind \"$kind\" (${kinds.keys.joinToString()})")
                    StandInCloud.start().store.registerModel(did, model[0], model[1], model[2])
                    if (model[2] == "IPAV") StandInCloud.start().store.registerCommands(model[0], "IPAV", *cameraCommands)
                    StandInDevice.make(did, model[1])
                    if (model[2] == "IPAV") {
                        repeat(System.getProperty("launch.recordings", "0").toInt()) {
                            StandInDevice.record(did, System.currentTimeMillis() - (it + 1) * 600_000L, 30, 12)
                        }
                        // pictures saved from its live view, as a screenshot names them
                        repeat(System.getProperty("launch.album", "0").toInt()) {
                            File(app.getExternalFilesDir("media")!!.apply { mkdirs() }, "${did}_${(time - it) * 1000}.jpg").outputStream().use { out ->
                                Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.HSVToColor(floatArrayOf(it * 70f, 0.5f, 0.9f))) }
                                    .compress(Bitmap.CompressFormat.JPEG, 80, out)
                            }
                        }
                    }
                }
                StandInCloud.addDevice(email, password, did, entry.substringBefore('='))
                if (entry.substringBefore('=') in services) {
                    val quiet = OnHeaderRespListener { }
                    val token = RpcManager.getInstance().login(email, password, RpcApi.ACCOUNT_TYPE.EMAIL, "1", "", "", "en", quiet).accessToken
                    RpcManager.getInstance().giftReceive(token, did, "", "LAUNCH", GiftReceiveAdd.SubInfo.getDefaultInstance(), quiet)
                }
            }
        }
        if (System.getProperty("launch.pick") != null) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        }
        System.getProperty("launch.ble")?.let { pairCode ->
            StandInCloud.start().store.registerModel("BLE000001", "BLE1", camera(spec = 1, rotate = 0), intArrayOf(pairCode.toInt()), "IPAV")
            StandInCloud.start().store.registerSerial("BLE000001", "BLE1", "0001")
            Radio.camera(StandInBleCamera("BLE000001", "BLE1", "0001", pairCode.toInt()), "00:11:22:33:44:66")
            // the person allows the app to look for it
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.WAKE_LOCK)
        }
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(main, 0).first().activityInfo
        check(Screens.inBuild(info.name)) { "${info.name} is not in the build yet (pom.xml's exclude list)" }
        var activity = start(Intent(main).setClassName(app, info.name))
        show(activity)
        val clicks = System.getProperty("launch.click")?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }
            ?: emptyList()
        for (name in clicks) {
            activity = loginIfAsked(activity, login)
            // a screen that went on by itself (a device answered, a search ended) is followed first
            next(activity, 100).takeIf { it !== activity }?.let { activity = it; show(it) }
            if (name.startsWith("open:")) {
                println(">>> open ${name.substringAfter(':')}")
                under.add(activity)
                activity = start(Intent().setClassName(app, "com.xc.august.smart.mvvm.activity." + name.substringAfter(':'))
                    .putExtra("did", "DEMO000001"))
                show(activity)
                continue
            }
            val at = Regex("@([0-9.]+):([0-9.]+)$").find(name)
            val (x, y) = at?.destructured?.let { (x, y) -> x.toFloat() to y.toFloat() } ?: (1f to 1f)
            val target = name.removePrefix("long:").removePrefix("down:").removePrefix("up:").substringBefore('=').removeSuffix(at?.value ?: "")
            val view = inDialog(target) ?: find(activity, target)
            if (view == null && pick(target)) {
                println(">>> pick $target")
            } else if (view == null && Session.composeText(activity, target) != null) {
                println(">>> click $name")
                Session.composeClick(activity, target)
            } else if (view == null) {
                error("no view with id or text \"$target\" on ${activity.javaClass.simpleName}")
            } else if (!view.isEnabled) {
                println(">>> $target is disabled: not clicked")
            } else if (name.contains('=')) {
                println(">>> type \"${name.substringAfter('=')}\" into $target")
                // a number wheel takes the number typed into its field as the field is left
                val wheel = view.parent is NumberPicker
                if (wheel) view.requestFocus()
                (view as TextView).text = name.substringAfter('=')
                if (wheel) view.clearFocus()
            } else {
                println(">>> click $name")
                when {
                    name.startsWith("long:") -> view.performLongClick()
                    name.startsWith("down:") -> view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
                    name.startsWith("up:") -> view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
                    // a view that takes no taps leaves them to the view holding it (a grid's cell)
                    else -> (generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view).performClick()
                }
            }
            answerPicker(activity)
            activity = back(next(activity, waitMs))
            show(activity)
        }
        activity = loginIfAsked(activity, login)
    }

    /** A finished screen (the crop step, at once) gives its result to the screen under it, which is shown again. */
    private fun back(activity: Activity): Activity {
        if (!activity.isFinishing || under.isEmpty()) return activity
        val previous = under.removeAt(under.size - 1)
        println(">>> back to ${previous.javaClass.simpleName}")
        runCatching { shadowOf(previous).receiveResult(activity.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent) }
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(previous)
        return previous
    }

    /** A view showing this text in the open plain dialog (the pickers), or the clickable view holding it (a tab, a row). */
    private fun inDialog(text: String): View? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        ?.let { root -> ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull() }
        ?.let { shown -> generateSequence(shown) { it.parent as? View }.firstOrNull { it.isClickable } ?: shown }

    /** The screen's open dialogs: its dialog fragments' and the plain dialog it showed last (the pickers). */
    private fun shown(activity: Activity) = (dialogs(activity) + listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { d ->
        d.isShowing && generateSequence(d.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity } }?.window?.decorView)).distinct()

    /** Picks the item with this text in the open list popup; false when none shows it. */
    private fun pick(text: String): Boolean {
        val list = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView as? ListView ?: return false
        val at = (0 until list.adapter.count).firstOrNull { list.adapter.getItem(it).toString() == text } ?: return false
        list.performItemClick(null, at, at.toLong())
        return true
    }

    /** The screen that the activity started, brought up over it as Android does (pausing it); else the activity. */
    private fun next(activity: Activity, ms: Long): Activity = nextStarted(activity, ms)?.let {
        under.add(activity)
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity)
        start(it)
    } ?: activity

    private var loggedIn = false

    /** A picture asked for from the system picker is answered with the launch.pick file. */
    private fun answerPicker(activity: Activity) {
        val file = System.getProperty("launch.pick") ?: return
        settle()
        val asked = generateSequence { shadowOf(activity).nextStartedActivityForResult }
            .firstOrNull { it.intent.action == Intent.ACTION_GET_CONTENT } ?: return
        println(">>> pick $file")
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(file))))
    }

    /**
     * On the login screen, fills in the account and password, ticks the agreement and logs in.
     */
    private fun loginIfAsked(activity: Activity, login: String?): Activity {
        if (login == null || loggedIn || activity.javaClass.simpleName != "LoginActivity") return activity
        loggedIn = true
        val account = login.substringBefore(':')
        val password = login.substringAfter(':')
        println(">>> log in as $account")
        logIn(activity, account, password)
        val next = next(activity, waitMs)
        show(next)
        return next
    }

    private fun show(activity: Activity) {
        // once a screen, as the player reports its first decoded frame once
        if (System.getProperty("launch.frame") != null && framed.add(activity)) {
            (activity as? LanBallIpcActivity)?.video?.success?.invoke()
            Session.views(activity.window.decorView, XCVideoPlayer::class.java).forEach { it.success() }
        }
        // the screen's clock moves on with the time it is given (its timers, delayed steps and frames run)
        Session.frames(waitMs)
        // Compose lays out what changed as the screen is drawn: a drawn frame, then the changes it made
        Session.draw(activity)
        Session.frames(200)
        settle()
        screen++
        println("=== screen $screen: ${activity.javaClass.name}")
        walk(activity.window.decorView, 1)
        shown(activity).forEach {
            println("  --- dialog")
            walk(it, 2)
        }
        ShadowToast.getTextOfLatestToast()?.let { println("  --- toast: \"$it\"") }
        ShadowToast.reset()
        shoot(activity, "%02d-%s".format(screen, activity.javaClass.simpleName))
    }

    private fun walk(v: View, depth: Int) {
        if (v.visibility != View.VISIBLE) return
        val id = if (v.id != View.NO_ID && v.id ushr 24 == 0x7f) {
            runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()
        } else null
        val text = (v as? TextView)?.let { t ->
            val s = t.text?.toString().orEmpty()
            val hint = t.hint?.toString().orEmpty()
            when {
                s.isNotEmpty() -> " \"$s\""
                hint.isNotEmpty() -> " (hint \"$hint\")"
                else -> ""
            }
        } ?: ""
        if (id != null || text.isNotEmpty()) {
            println("  ".repeat(depth) + v.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text)
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), depth + 1)
    }

    /**
     * Draws the activity window and, on top of it, each open dialog centred as the window manager
     * would place it.
     */
    private fun shoot(activity: Activity, name: String) {
        val root = activity.window.decorView
        if (root.width == 0 || root.height == 0) return
        // A frame is laid out on the choreographer's next tick, which the paused looper never
        // reaches while the clock stands: lay the window out now.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, root.width, root.height)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        for (d in shown(activity)) {
            if (d.width == 0 || d.height == 0) continue
            canvas.drawColor(0x99000000.toInt())
            canvas.save()
            canvas.translate((root.width - d.width) / 2f, (root.height - d.height) / 2f)
            d.draw(canvas)
            canvas.restore()
        }
        val out = File("target/screenshots/$name.png")
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  screenshot: ${out.path}")
    }
}
