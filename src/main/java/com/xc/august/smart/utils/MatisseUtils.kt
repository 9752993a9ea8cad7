package com.xc.august.smart.utils

import android.app.Activity
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType

/**
 * Opens the picture picker; the chosen files come back in onActivityResult under request code
 * 1227 (Matisse.obtainResult / obtainPathResult).
 */
object MatisseUtils {

    fun create(activity: Activity, maxSelectable: Int) {
        Matisse.from(activity).choose(MimeType.ofImage()).maxSelectable(maxSelectable).forResult(1227)
    }

    /** Pictures and videos, up to maxCount, answered under requestCode. */
    fun createAll(activity: Activity, requestCode: Int, maxCount: Int) {
        Matisse.from(activity).choose(MimeType.ofAll()).maxSelectable(maxCount).forResult(requestCode)
    }
}
