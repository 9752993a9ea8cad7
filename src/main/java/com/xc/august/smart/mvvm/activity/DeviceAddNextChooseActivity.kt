/*
 * Shows the ways a device type can be connected and sends the user on to the next step of adding
 * it. initData reads the DeviceType extra, wires the toolbar back action and puts Compose content
 * into the binding's composeView. Each of the codes 1321 to 1325 found in the device's types list
 * adds a fixed group of rows, each drawn by Item. Clicking a row overwrites the shared device
 * field's types with a single code for that method. It then starts DeviceAddNextActivity, or
 * ScanCodeActivity for the 4G row, with the device as the "device" extra.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityDeviceAddNextChooseBinding
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.mvvm.factory.OtherActivity

/**
 * Layout and lifecycle come from OtherActivity, typed with this screen's view binding; this class
 * only adds initData and the Item composable.
 */
class DeviceAddNextChooseActivity : OtherActivity<ActivityDeviceAddNextChooseBinding>() {
    /**
     * Holds the DeviceType taken from the intent, or null when the extra is absent; click handlers
     * write the chosen method code back into its types before forwarding it.
     */
    var device: DeviceType? = null
    /**
     * Called by the base activity to fill the screen; nothing here reads saved state, so the
     * device always comes from the intent.
     */
    override fun initData() {
        // The cast is to a nullable type, so a missing extra gives null instead of throwing; an
        // extra of another Serializable type would still throw ClassCastException.
        device =
            intent.getSerializableExtra("device") as DeviceType?

        mBinding.toolbar.setL {
            // The toolbar's left action only closes this screen, returning to whatever started it.
            finish()
        }
        // All the options are drawn in Compose inside the view-based layout, so the toolbar stays
        // in the XML binding while the rows are composables.
        mBinding.composeView.setContent {
            // With no device the content lambda emits nothing, and the screen shows only the
            // toolbar.
            device?.let {
                // Rows stack with 10dp gaps; the groups below are separate ifs, not else-ifs, so a
                // types list holding, say, both 1322 and 1325 shows four rows, the 1322 pair
                // first.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Code 1321 offers three rows: QR scan (types becomes [51]), AP network (types
                    // [52]) and wired (types [11]), each leading to DeviceAddNextActivity.
                    if (it.types.contains(1321)) {
                        Item(
                            icon = R.drawable.ic_add_qrcode,
                            title = stringResource(R.string.add_device_scan_wifi),
                            subtitle = stringResource(R.string.add_device_wifi_scan_code)
                        ) {
                            // The whole list is replaced, not appended to, so the next screen
                            // receives exactly one method code, for example [51] for the QR scan
                            // row.
                            this@DeviceAddNextChooseActivity.device?.types = mutableListOf(51)
                            val intent =
                                Intent(this@DeviceAddNextChooseActivity, DeviceAddNextActivity::class.java)
                            // The field is read again after the types change, so the extra carries
                            // the updated single-code list.
                            intent.putExtra("device", device)
                            startActivity(intent)
                        }
                        Item(
                            icon = R.drawable.ic_add_ap,
                            title = stringResource(R.string.add_device_ap_distribution_network),
                            subtitle = stringResource(R.string.add_device_wifi_scan_code)
                        ) {
                            this@DeviceAddNextChooseActivity.device?.types = mutableListOf(52)
                            val intent =
                                Intent(this@DeviceAddNextChooseActivity, DeviceAddNextActivity::class.java)
                            intent.putExtra("device", device)
                            startActivity(intent)
                        }
                        Item(
                            icon = R.drawable.ic_add_wired,
                            title = stringResource(R.string.add_device_wired),
                            subtitle = stringResource(R.string.add_device_network_camera)
                        ) {
                            this@DeviceAddNextChooseActivity.device?.types = mutableListOf(11)
                            val intent =
                                Intent(this@DeviceAddNextChooseActivity, DeviceAddNextActivity::class.java)
                            intent.putExtra("device", device)
                            startActivity(intent)
                        }
                    }
                    // Code 1322 offers the same wired row as 1321, plus a 4G row that leads to a
                    // different screen.
                    if (it.types.contains(1322)) {
                        Item(
                            icon = R.drawable.ic_add_wired,
                            title = stringResource(R.string.add_device_wired),
                            subtitle = stringResource(R.string.add_device_network_camera)
                        ) {
                            this@DeviceAddNextChooseActivity.device?.types = mutableListOf(11)
                            val intent =
                                Intent(this@DeviceAddNextChooseActivity, DeviceAddNextActivity::class.java)
                            intent.putExtra("device", device)
                            startActivity(intent)
                        }
                        Item(
                            icon = R.drawable.ic_add_4g,
                            title = stringResource(R.string.add_device_4g_connection),
                            subtitle = stringResource(R.string.add_device_4g_camera)
                        ) {
                            // Unlike every other row, the 4G choice keeps 1322 as the only code
                            // and starts ScanCodeActivity instead of DeviceAddNextActivity.
                            this@DeviceAddNextChooseActivity.device?.types = mutableListOf(1322)
                            val intent =
                                Intent(this@DeviceAddNextChooseActivity, ScanCodeActivity::class.java)
                            intent.putExtra("device", device)
                            startActivity(intent)

                        }
                    }
                    // Code 1323 offers QR scan ([51]), AP network ([52]) and the add_device_ble
                    // row ([59]), which reuses the ic_add_wired icon.
                    if (it.types.contains(1323)) {
                        Item(
                            icon = R.drawable.ic_add_qrcode,
                            title = stringResource(R.string.add_device_scan_wifi),
                            subtitle = stringResource(R.string.add_device_wifi_scan_code)
                        ){
                            this@DeviceAddNextChooseActivity.device?.types = mutableListOf(51)
                            val intent =
                                Intent(this@DeviceAddNextChooseActivity, DeviceAddNextActivity::class.java)
                            intent.putExtra("device", device)
                            startActivity(intent)
                        }
                        Item(
                            icon = R.drawable.ic_add_ap,
                            title = stringResource(R.string.add_device_ap_distribution_network),
                            subtitle = stringResource(R.string.add_device_wifi_scan_code)
                        ){
                            this@DeviceAddNextChooseActivity.device?.types = mutableListOf(52)
                            val intent =
                                Intent(this@DeviceAddNextChooseActivity, DeviceAddNextActivity::class.java)
                            intent.putExtra("device", device)
                            startActivity(intent)
                        }
                        Item(
                            icon = R.drawable.ic_add_wired,
                            title = stringResource(R.string.add_device_ble),
                            subtitle = stringResource(R.string.add_device_wifi_scan_code)
                        ){
                            this@DeviceAddNextChooseActivity.device?.types = mutableListOf(59)
                            val intent =
                                Intent(this@DeviceAddNextChooseActivity, DeviceAddNextActivity::class.java)
                            intent.putExtra("device", device)
                            startActivity(intent)
                        }
                    }
                    // Code 1324 offers only AP network ([52]) and the add_device_ble row ([59]),
                    // with no QR scan option.
                    if (it.types.contains(1324)) {
                        Item(
                            icon = R.drawable.ic_add_ap,
                            title = stringResource(R.string.add_device_ap_distribution_network),
                            subtitle = stringResource(R.string.add_device_wifi_scan_code)
                        ){
                            this@DeviceAddNextChooseActivity.device?.types = mutableListOf(52)
                            val intent =
                                Intent(this@DeviceAddNextChooseActivity, DeviceAddNextActivity::class.java)
                            intent.putExtra("device", device)
                            startActivity(intent)
                        }
                        Item(
                            icon = R.drawable.ic_add_wired,
                            title = stringResource(R.string.add_device_ble),
                            subtitle = stringResource(R.string.add_device_wifi_scan_code)
                        ){
                            this@DeviceAddNextChooseActivity.device?.types = mutableListOf(59)
                            val intent =
                                Intent(this@DeviceAddNextChooseActivity, DeviceAddNextActivity::class.java)
                            intent.putExtra("device", device)
                            startActivity(intent)
                        }
                    }
                    // Code 1325 offers QR scan ([51]) and the add_device_ble row ([59]), with no
                    // AP option; a types list holding none of 1321 to 1325 leaves the column
                    // empty.
                    if (it.types.contains(1325)) {
                        Item(
                            icon = R.drawable.ic_add_qrcode,
                            title = stringResource(R.string.add_device_scan_wifi),
                            subtitle = stringResource(R.string.add_device_wifi_scan_code)
                        ){
                            this@DeviceAddNextChooseActivity.device?.types = mutableListOf(51)
                            val intent =
                                Intent(this@DeviceAddNextChooseActivity, DeviceAddNextActivity::class.java)
                            intent.putExtra("device", device)
                            startActivity(intent)
                        }
                        Item(
                            icon = R.drawable.ic_add_wired,
                            title = stringResource(R.string.add_device_ble),
                            subtitle = stringResource(R.string.add_device_wifi_scan_code)
                        ){
                            this@DeviceAddNextChooseActivity.device?.types = mutableListOf(59)
                            val intent =
                                Intent(this@DeviceAddNextChooseActivity, DeviceAddNextActivity::class.java)
                            intent.putExtra("device", device)
                            startActivity(intent)
                        }
                    }

                }
            }


        }
    }

    /**
     * Draws one full-width option row 75dp high, with the icon on the left and the title above the
     * subtitle to its right; onClick runs when any part of the row is tapped.
     */
    @Composable
    private fun Item(icon: Int, title: String, subtitle: String, onClick: () -> Unit) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(75.dp)
                .background(color = colorResource(R.color.background_white))
                .clickable {
                    // The clickable modifier sits on the whole row, so the icon and both texts
                    // share a single tap target.
                    onClick.invoke()
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // contentDescription is null, so accessibility services treat the icon as decorative
            // and read only the two texts.
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 21.dp)
                    .size(40.dp)
            )
            // fillMaxSize takes the width left over after the icon and the row's full 75dp height,
            // and Arrangement.Center centres the two texts vertically within it.
            Column(
                modifier = Modifier
                    .padding(start = 12.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    color = colorResource(R.color.black_333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
                // A 1dp spacer keeps the 14sp title from touching the 12sp subtitle.
                Spacer(modifier = Modifier.height(1.dp))
                Text(
                    text = subtitle,
                    color = colorResource(R.color.uniform_text_666666),
                    fontSize = 12.sp
                )
            }
        }
    }
}
