/*
 * Runs one flow from start to end against StandInCloud. A person is added through the add screen,
 * a pass rule is created, that rule is tied to the account's device for the person, and the rule
 * is then deleted. Each step opens the next screen through next and waits with settle. Later steps
 * reuse the person id and rule id read from the list view models earlier. The rules and device
 * screens stay open throughout, so their adapters can be reloaded after the deletion to check that
 * the device link goes with the rule.
 */
package com.xc.august.smart.mvvm.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.xc.august.ipc.bean.XCTimeInfo
import com.xc.august.smart.AppTestRunner
import com.xc.august.smart.R
import com.xc.august.smart.Screens.app
import com.xc.august.smart.Screens.find
import com.xc.august.smart.Screens.nextStarted
import com.xc.august.smart.Screens.settle
import com.xc.august.smart.Screens.start
import com.xc.august.smart.StandInCloud
import com.xc.august.smart.dialog.DataRepeatDialog
import com.yalantis.ucrop.UCrop
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Face management: the cloud keeps the people and the pass rules, and the rule a person has on a device. */
@RunWith(AppTestRunner::class)
class FaceManageTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun cloud() {
            StandInCloud.start()
        }
    }

    /**
     * Clicks the screen's right-hand title button, then starts the activity that click launched.
     * The !! fails the test if the click started nothing.
     */
    private fun next(screen: Activity) = screen.findViewById<View>(R.id.rl_right).performClick().let { start(nextStarted(screen)!!) }

    @Test
    fun aPersonAddedGetsARuleOnADeviceUntilTheRuleIsDeleted() {
        SignedIn.account("faces@example.com", "FACE000001" to "Front door")
        val faces = start(Intent(app, FaceManageActivity::class.java)) as FaceManageActivity
        val add = next(faces) as FaceNewActivity
        find(add, "click_face_new_name")!!.performClick()
        // Returns a name to the add screen as the name screen's result, under the "data" extra.
        shadowOf(add).receiveResult(nextStarted(add)!!, Activity.RESULT_OK, Intent().putExtra("data", "Ann"))
        // the cropped picture where the view model reads it
        val picture = File(app.filesDir, "face_ai_photo.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Three bytes are enough here, since the assertion below checks that the stored face body
        // is exactly 3 bytes long.
        add.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(picture)))
        find(add, "sure")!!.performClick()
        settle(1000)
        // single() also fails unless the account has exactly one person after the save.
        val ann = faces.mViewModel.mAdapter.value!!.data.single()
        assertEquals("Ann" to 3, ann.name to ann.facesList[0].faceBody.size())

        val rules = start(Intent(app, TrafficRulesActivity::class.java)) as TrafficRulesActivity
        (next(rules) as TrafficRulesNewActivity).mViewModel.apply {
            name = "Weekdays"
            state = true
            time = DataRepeatDialog.RuleTime(1, mutableListOf(1, 2, 3, 4, 5))
            timeinfo = XCTimeInfo(28800, 64800)
        }.addTrafficRule()
        settle(1000)
        val rule = rules.mViewModel.mAdapter.value!!.data.single().rule
        assertEquals(listOf(1, 2, 3, 4, 5), rule.tt.weekDayList)

        val onDevices = start(Intent(app, TrafficRulesDeviceActivity::class.java).putExtra("peopleId", ann.peopleId)) as TrafficRulesDeviceActivity
        val associate = next(onDevices) as AssociatedDeviceActivity
        associate.mViewModel.did = "FACE000001"
        associate.mViewModel.ruleId = rule.ruleId
        find(associate, "submit")!!.performClick()
        settle(1000)
        val shown = onDevices.mViewModel.mAdapter.value!!.data.single()
        assertEquals("Front door" to "Weekdays", shown.device.name to shown.rule.name)

        rules.mViewModel.deleteRule(rule.ruleId, 0)
        settle(1000)
        // A freshly started rules screen loads from the cloud again, so an empty list shows the
        // deletion reached the cloud and not just the old adapter.
        assertEquals(0, (start(Intent(app, TrafficRulesActivity::class.java)) as TrafficRulesActivity).mViewModel.mAdapter.value!!.data.size)
        // Reloads the device list, which must now be empty because deleting the rule also removes
        // its device link.
        onDevices.mViewModel.getRulesDevice()
        settle(1000)
        assertEquals(0, onDevices.mViewModel.mAdapter.value!!.data.size)
    }
}
