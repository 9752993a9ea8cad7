/*
 * Checks how device rows are typed and drawn. DeviceGridAdapter draws a lamp and a camera as tiles
 * in a two-column grid. ModeConfigUtil types a device from model-config JSON, whether parsed or
 * raw. A WEAR row decodes temperature readings from a command.
 */
package com.xc.august.smart.mvvm.adapter

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.xc.august.smart.AppTestRunner
import com.xc.august.smart.R
import com.xc.august.smart.entries.DeviceList
import com.xc.august.smart.entries.ModeConfig
import com.xc.august.smart.utils.ModeConfigUtil
import com.xc.august.smart.utils.PassiveType
import common.device.DeviceAdvinfo
import common.iot.BaseCmd
import common.iot.PpiotCmd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The business Home's grid (HomeViewModelForB gives it the same rows as the list). */
@RunWith(AppTestRunner::class)
class DeviceGridAdapterTest {
    @Test
    fun onlineLampAndCameraShowAsTilesWithNoCameraOffText() {
        // Each row comes from a DeviceAdvinfo with a name, one class code, the same on/off-line
        // value and an empty model config, paired with a default ModeConfig.
        val rows = listOf("IPAV" to "Porch", "LAMP" to "Lamp").map { (cls, name) ->
            DeviceList(DeviceAdvinfo.newBuilder().setName(name).addClassCode(cls).setOnoffLine(2).setModelConfig("{}").build(), config = ModeConfig())
        }
        val list = RecyclerView(ApplicationProvider.getApplicationContext())
        // The list becomes an activity's content so it sits in a window. The isShown checks below
        // need the view attached, with every ancestor visible.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(list)
        list.layoutManager = GridLayoutManager(list.context, 2)
        DeviceGridAdapter(rows.toMutableList(), 2).bindToRecyclerView(list)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        assertEquals("Lamp", list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.equipment_name).text)
        // ipc_close_tip must be hidden on both tiles, the camera's included.
        for (at in 0..1) assertFalse(list.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<View>(R.id.ipc_close_tip).isShown)
    }

    @Test
    fun aPassiveDoorbellIsTypedADoorbellFromItsJsonAsFromItsConfig() {
        // The same JSON is typed once after parsing with getModelConfig and once as the raw
        // string, and both must give PassiveType.IPAV.
        val json = """{"mconf":[{"class_code":"IPAV","conf":{"spec":15}}]}"""
        assertEquals(PassiveType.IPAV, ModeConfigUtil.passiveType(ModeConfigUtil.getModelConfig(json)))
        assertEquals(PassiveType.IPAV, ModeConfigUtil.passiveType(json))
    }

    @Test
    fun aWearRowShowsItsLatestTemperature() {
        val row = DeviceList(DeviceAdvinfo.newBuilder().setName("Band").addClassCode("WEAR").setModelConfig("{}").build(), config = ModeConfig())
        // Readings one minute apart, oldest first: 36.5 then 37.4.
        row.data(PpiotCmd.newBuilder().addCmds(BaseCmd.newBuilder().setCid(405).addAllPint(listOf(1L, 1_700_000_000L, 365L, 374L))).build())

        // newTemp gives the last reading divided by ten, so 374 becomes 37.4. The comparison
        // allows 0.001 because the value is a floating-point number.
        assertEquals(37.4, row.newTemp(), 0.001)
    }
}
