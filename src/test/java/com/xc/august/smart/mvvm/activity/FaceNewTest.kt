package com.xc.august.smart.mvvm.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.xc.august.smart.AppTestRunner
import com.xc.august.smart.Screens.app
import com.xc.august.smart.Screens.find
import com.xc.august.smart.Screens.nextStarted
import com.xc.august.smart.Screens.settle
import com.xc.august.smart.Screens.start
import com.xc.august.smart.StandInCloud
import com.xc.august.smart.mvvm.Session
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** A new face: OK waits for a name and a cropped picture, then sends the cropped picture. */
@RunWith(AppTestRunner::class)
class FaceNewTest {
    @Test
    fun newFaceIsConfirmedOnlyWithANameAndAPicture() {
        StandInCloud.register("face@example.com", SignedIn.PASSWORD)
        Session.signIn("face@example.com", SignedIn.PASSWORD)
        val face = start(Intent(app, FaceNewActivity::class.java)) as FaceNewActivity
        val sure = find(face, "sure")!!
        assertFalse(sure.isEnabled)

        find(face, "click_face_new_name")!!.performClick()
        shadowOf(face).receiveResult(nextStarted(face)!!, Activity.RESULT_OK, Intent().putExtra("data", "Ann"))
        assertFalse(sure.isEnabled)

        val picture = File(app.cacheDir, "picked.png")
        picture.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        find(face, "click_face_new_portrait")!!.performClick()
        val picker = generateSequence { shadowOf(face).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_GET_CONTENT }
        shadowOf(face).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val crop = nextStarted(face)!!
        val cropped = start(crop)
        shadowOf(face).receiveResult(crop, shadowOf(cropped).resultCode, shadowOf(cropped).resultIntent)
        assertTrue(sure.isEnabled)

        sure.performClick()
        settle(1000)
        assertTrue(face.isFinishing)
    }
}
