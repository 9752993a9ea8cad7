/*
 * Every helper resolves the activity first and changes only its orientation, window flags or decor
 * view system UI flags; with no activity behind the context each call does nothing.
 */
package com.xc.august.smart.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.WindowManager

/**
 * Full-screen helpers for the video views: they act on the activity behind a view's context.
 */
object VideoUtil {

    /**
     * Unwraps ContextWrapper layers until an Activity appears; an application or service context
     * ends the chain with null.
     */
    private fun activity(context: Context): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    fun setRequestedOrientation(context: Context, orientation: Int) {
        activity(context)?.requestedOrientation = orientation
    }

    fun hideStatusBar(context: Context) {
        activity(context)?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    fun showStatusBar(context: Context) {
        activity(context)?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    fun hideSystemUI(context: Context) {
        // Sticky immersive mode hides both bars until an edge swipe shows them briefly; the layout
        // flags keep content sized as if the bars were gone.
        activity(context)?.window?.decorView?.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    fun showSystemUI(context: Context) {
        // Clears every system UI flag, including those set by hideSystemUI and hideNavigation.
        activity(context)?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    fun hideNavigation(context: Context) {
        activity(context)?.window?.decorView?.let {
            // ORs onto the current flags so earlier ones stay set.
            it.systemUiVisibility = it.systemUiVisibility or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }
}
