package com.xc.august.smart.mvvm.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.xc.august.smart.AppTestRunner
import com.xc.august.smart.Screens.app
import com.xc.august.smart.Screens.find
import com.xc.august.smart.Screens.nextStarted
import com.xc.august.smart.Screens.start
import com.yalantis.ucrop.UCrop
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** A new face: OK waits for a name and a cropped picture. */
@RunWith(AppTestRunner::class)
class FaceNewTest {
    @Test
    fun newFaceIsConfirmedOnlyWithANameAndAPicture() {
        val face = start(Intent(app, FaceNewActivity::class.java)) as FaceNewActivity
        val sure = find(face, "sure")!!
        assertFalse(sure.isEnabled)

        find(face, "click_face_new_name")!!.performClick()
        shadowOf(face).receiveResult(nextStarted(face)!!, Activity.RESULT_OK, Intent().putExtra("data", "Ann"))
        assertFalse(sure.isEnabled)

        face.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK,
            Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(File(app.cacheDir, "portrait.png"))))
        assertTrue(sure.isEnabled)
    }
}
