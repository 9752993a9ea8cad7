/*
 * A process-wide singleton, created lazily under a lock, that makes ids for Flutter containers and
 * finds a FlutterView in a view tree.
 */
package com.minotia.flutter_plugin

import android.view.View
import android.view.ViewGroup
import io.flutter.embedding.android.FlutterView
import java.util.concurrent.atomic.AtomicLong

class XCTool {

    companion object {
        val instance: XCTool by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            XCTool()
        }
    }

    private val sequence = AtomicLong()

    /**
     * The counter keeps ids distinct even within one millisecond: the third call with key "home"
     * gives "3_<millis>_home".
     */
    fun createUniqueID(key: String): String {
        return "${sequence.incrementAndGet()}_${System.currentTimeMillis()}_$key"
    }

    /**
     * Depth-first search of the view tree for the first FlutterView.
     */
    fun findFlutterView(view: View?): FlutterView? {
        if (view is FlutterView) {
            return view
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findFlutterView(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
