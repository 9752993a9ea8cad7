/*
 * Wraps a click listener and drops repeat clicks on the same view id that come within interval
 * milliseconds of the last accepted click; a click on a different id always goes through.
 */
package com.xc.august.smart.utils

import android.util.Log
import android.view.View

class NoDoubleClickListener(private val click: View.OnClickListener?,val interval: Int = 1500) : View.OnClickListener {
    var lastViewId = 0
    var lastTime = 0L

    override fun onClick(v: View) {
        if (lastViewId != v.id) {
            click?.onClick(v)
            lastViewId = v.id
            lastTime = System.currentTimeMillis()
        } else {
            // Example with 1500: accepted at T, T+1000 dropped, T+1600 fires, because dropped
            // clicks leave lastTime unchanged.
            if (System.currentTimeMillis() - lastTime > interval) {
                lastTime = System.currentTimeMillis()
                click?.onClick(v)
            } else {
                Log.d("msg","防止多次点击")
            }
        }
    }

}
