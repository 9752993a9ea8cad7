package com.xc.august.smart

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Drives screens under Robolectric the way a person would: launch, wait for background work,
 * find views by id name or text (dialogs included), follow to the screen a click started.
 */
object Screens {
    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Whether the class is in the build (the start path comes in as its files compile). */
    fun inBuild(name: String) = runCatching { Class.forName(name) }.isSuccess

    fun start(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        settle()
        return activity
    }

    fun start(className: String): Activity = start(Intent().setClassName(app, className))

    /**
     * Lets background work (coroutines on IO, gRPC calls) finish and the main looper run what they
     * posted.
     */
    fun settle(ms: Long = 300) {
        val end = System.currentTimeMillis() + ms
        do {
            idle()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        idle()
    }

    /**
     * Runs what the main looper holds. A window that asks for a layout holds the plain posts (a
     * gRPC answer, a fragment commit) behind a barrier until its next frame; with the choreographer
     * paused a frame comes only as the clock moves, so the clock moves on a frame each time.
     */
    private fun idle() {
        if (ShadowChoreographer.isPaused()) {
            ShadowLooper.idleMainLooper(ShadowChoreographer.getFrameDelay().toMillis(), TimeUnit.MILLISECONDS)
        } else {
            ShadowLooper.idleMainLooper()
        }
    }

    /** The next activity the screen (or the application context) started, waiting up to ms. */
    fun nextStarted(activity: Activity, ms: Long = 3000): Intent? {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            settle(100)
            val next = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            if (next?.component != null) return next
        }
        return null
    }

    /** Launches the screen the activity started, or returns the same activity when none was. */
    fun follow(activity: Activity, ms: Long = 3000): Activity = nextStarted(activity, ms)?.let { start(it) } ?: activity

    fun dialogs(activity: Activity): List<View> =
        (activity as? FragmentActivity)?.supportFragmentManager?.let { fm ->
            fm.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
        }.orEmpty().filterIsInstance<DialogFragment>()
            .mapNotNull { it.dialog?.takeIf { d -> d.isShowing }?.window?.decorView }

    /** A shown view with this id name or this text, in the open dialogs first, then the window. */
    fun find(activity: Activity, name: String): View? {
        val id = activity.resources.getIdentifier(name, "id", activity.packageName)
        for (root in (listOf(activity.window.decorView) + dialogs(activity)).reversed()) {
            if (id != 0) root.findViewById<View>(id)?.takeIf { it.isShown }?.let { return it }
            byText(root, name)?.let { return it }
        }
        return null
    }

    private fun byText(v: View, name: String): View? {
        if (!v.isShown) return null
        if (v is TextView && v.text.toString() == name) {
            var c: View? = v
            while (c != null && !c.isClickable) c = c.parent as? View
            return c ?: v
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) byText(v.getChildAt(i), name)?.let { return it }
        return null
    }

    /** Fills in the login screen, ticks the agreement and taps log in. */
    fun logIn(activity: Activity, account: String, password: String) {
        (find(activity, "login_account") as TextView).text = account
        (find(activity, "pwd") as TextView).text = password
        (find(activity, "read_agree") as android.widget.CheckBox).isChecked = true
        settle()
        find(activity, "login")!!.performClick()
    }
}
