/*
 * Checks the new-face screen against StandInCloud in two cases. In the first, a new person is
 * added: OK stays disabled until both a name and a cropped picture have come back. In the second,
 * a person who has no face is edited, and saving uploads the picture. Both tests sign in through
 * Session, feed activity results to the screen by hand, then settle and expect the screen to
 * finish.
 */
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
import com.net.api.base.OnHeaderRespListener
import com.net.api.base.RpcManager
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.mvvm.Session
import com.yalantis.ucrop.UCrop
import common.face.PeopleV2
import java.io.File
import org.junit.Assert.assertEquals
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
        // Disabled while there is neither a name nor a picture.
        assertFalse(sure.isEnabled)

        find(face, "click_face_new_name")!!.performClick()
        shadowOf(face).receiveResult(nextStarted(face)!!, Activity.RESULT_OK, Intent().putExtra("data", "Ann"))
        // A name on its own does not enable OK.
        assertFalse(sure.isEnabled)

        val picture = File(app.cacheDir, "picked.png")
        // Writes a real 40x30 PNG so the picker result points at an image the crop step can
        // decode.
        picture.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        find(face, "click_face_new_portrait")!!.performClick()
        // Pulls started activities until the one with ACTION_GET_CONTENT, so the picker is found
        // whatever the click started before it.
        val picker = generateSequence { shadowOf(face).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_GET_CONTENT }
        shadowOf(face).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val crop = nextStarted(face)!!
        // Actually runs the crop activity and passes its own result code and intent back, so the
        // screen gets a genuinely cropped file.
        val cropped = start(crop)
        shadowOf(face).receiveResult(crop, shadowOf(cropped).resultCode, shadowOf(cropped).resultIntent)
        assertTrue(sure.isEnabled)

        sure.performClick()
        settle(1000)
        assertTrue(face.isFinishing)
    }

    @Test
    fun editingAPersonWithNoFaceSavesTheNewPicture() {
        StandInCloud.register("faceless@example.com", SignedIn.PASSWORD)
        Session.signIn("faceless@example.com", SignedIn.PASSWORD)
        // Creates the person directly through RpcManager with an empty face list, so the screen
        // edits a person who has no face.
        val id = RpcManager.getInstance().peopleAdd(UserCache.INSTANCE.accessToken, "", "Bob", "", "", "", mutableListOf(), "", OnHeaderRespListener { }).peopleId
        val edit = start(Intent(app, FaceNewActivity::class.java).putExtra("people", PeopleV2.newBuilder().setPeopleId(id).setName("Bob").build())) as FaceNewActivity
        val picture = File(app.filesDir, "face_ai_photo.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        edit.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(picture)))
        find(edit, "sure")!!.performClick()
        settle(1000)
        assertTrue(edit.isFinishing)
        // Reads the people back from the cloud. single() fails if the edit created a second person
        // instead of updating this one.
        val bob = RpcManager.getInstance().getFacePeopleList(UserCache.INSTANCE.accessToken, 1, 10, OnHeaderRespListener { }).peoplesList.single()
        // The 3 bytes written above must be the face that was saved.
        assertEquals(3, bob.facesList.single().faceBody.size())
    }
}
