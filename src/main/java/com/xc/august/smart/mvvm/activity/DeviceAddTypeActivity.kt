/*
 * Lets the user pick a device kind to add, either from a category list and a grid of device types
 * or from devices found by a scan, and sends each pick to the matching setup screen. The view
 * model supplies both adapters and the scan state as observable values, which initObserve binds to
 * the two lists and the found-devices counter. initData builds the tip line, wires the toolbar and
 * the GPS and Bluetooth prompt rows, and starts the first scan after asking for location
 * permissions, plus Bluetooth permissions on Android 12 and later. Each onResume reruns
 * permissionCheck, which rewrites the prompt rows, stores in each row's tag the settings action
 * its click runs, and restarts the scan when allowed; onPause stops the scan.
 */
package com.xc.august.smart.mvvm.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.bradalia.lib.util.logE
import com.bradalia.lib.util.ShareUtil
import com.jaeger.library.StatusBarUtil
import com.orhanobut.logger.Logger
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.databinding.ActivityDeviceAddTypeBinding
import com.xc.august.smart.dialog.PermissionsGranted
import com.xc.august.smart.extension.string
import com.xc.august.smart.extension.isBluetoothEnabled
import com.xc.august.smart.extension.isGpsEnabled
import com.xc.august.smart.extension.setDoubleClickListener
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.factory.PermissionState
import com.xc.august.smart.mvvm.viewmodel.DeviceAddTypeViewModel
import com.xc.august.smart.widge.GridItemDecoration

class DeviceAddTypeActivity :
    MiddleActivity<ActivityDeviceAddTypeBinding, DeviceAddTypeViewModel>() {

    /**
     * Opens the system location settings; permissionCheck puts it in the GPS row's tag when GPS is
     * off.
     */
    private val openGps: () -> Unit = {
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
    /**
     * Opens the system Bluetooth settings; permissionCheck puts it in the bluetooth row's tag when
     * Bluetooth is off.
     */
    private val openBluetooth: () -> Unit = {
        startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
    }
    /**
     * Opens this app's details page in system settings, where denied permissions can be granted,
     * using a package: URI built from this app's own package name.
     */
    private val openPermission: () -> Unit = {
        val packageURI = Uri.fromParts("package", packageName, null)
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = packageURI
        startActivity(intent)
    }

    /**
     * The adapter observers also attach click handlers, so each adapter posted by the view model
     * gets its own listener.
     */
    override fun initObserve() {
        // Each scan-state change toggles the link to the found devices and refreshes the counter:
        // with three entries in scanDevices, the label ends in (3).
        mViewModel.mScan.observe(this) {
            mBinding.lookScanDevice.visibility = if (it) View.VISIBLE else View.INVISIBLE
            mBinding.deviceLook.text =
                "${string(R.string.add_device_already_found)} (${mViewModel.scanDevices.size})"
        }
        // Any emission of mShow opens the found-device dialog for scanDeviceType; the emitted
        // value itself is ignored.
        mViewModel.mShow.observe(this) {
            mViewModel.showDeviceDialog(mBinding.scanDeviceType)
        }
        // The device-type grid shows three cells per row.
        mViewModel.mAdapter.observe(this) { adapter ->
            mBinding.rvDeviceType.layoutManager = GridLayoutManager(this, 3)
            mBinding.rvDeviceType.adapter = adapter
            val grid =
                GridItemDecoration.Builder(this).setHorizontalSpan(1).setVerticalSpan(1).setColorResource(R.color.divider_deep_gray_line_color).setShowLastLine(false).build()
            mBinding.rvDeviceType.addItemDecoration(grid)
            // Header items are section titles and do nothing on click; the !! throws if getItem
            // returns null for the clicked position.
            adapter.setOnItemClickListener { _, _, position ->
                val item = adapter.getItem(position)!!
                if (!item.isHeader) {
                    // The first matching rule picks the screen: deviceType 5 goes to
                    // ApGetDidWlanActivity, any of 58, 52, 51, 59, 60, 13 or 11 in types goes to
                    // DeviceAddNextActivity, any of 1321 to 1325 goes to
                    // DeviceAddNextChooseActivity, and anything else goes to ScanCodeActivity. For
                    // example, an item with deviceType 5 whose types contain 58 opens
                    // ApGetDidWlanActivity, because that test runs first.
                    val intent: Intent =
                        if (item.t.deviceType == 5) {
                            Intent(this, ApGetDidWlanActivity::class.java)
                        } else if (item.t.types.contains(58) || item.t.types.contains(52) || item.t.types.contains(
                                51
                            ) || item.t.types.contains(59) || item.t.types.contains(60) || item.t.types.contains(
                                13
                            ) || item.t.types.contains(11)
                        ) {
                            Intent(this, DeviceAddNextActivity::class.java)
                        } else if (item.t.types.contains(1324)) {
                            Intent(this, DeviceAddNextChooseActivity::class.java)
                        } else if (item.t.types.contains(1323)) {
                            Intent(this, DeviceAddNextChooseActivity::class.java)
                        } else if (item.t.types.contains(1321)) {
                            Intent(this, DeviceAddNextChooseActivity::class.java)
                        } else if (item.t.types.contains(1322)) {
                            Intent(this, DeviceAddNextChooseActivity::class.java)
                        } else if(item.t.types.contains(1325)){
                            Intent(this, DeviceAddNextChooseActivity::class.java)
                        }
                        else {
                            Intent(this, ScanCodeActivity::class.java)
                        }
                    // The chosen type travels to the next screen under the key device, so it must
                    // be Serializable or Parcelable for putExtra.
                    intent.putExtra("device", item.t)
                    startActivity(intent)
                }
            }
        }
        // Tapping a category row passes its position to changeData in the view model.
        mViewModel.mLeftAdapter.observe(this) { adapter ->
            mBinding.rvDeviceCategory.layoutManager = LinearLayoutManager(this)
            mBinding.rvDeviceCategory.adapter = adapter
            adapter.setOnItemClickListener { _, _, position ->
                mViewModel.changeData(position)
            }
        }
    }


    override fun initData() {
        val drawableLeft: Drawable =
            resources.getDrawable(R.drawable.network_pool_warm)
        // The icon side is 12 dp converted to pixels and rounded: at density 3.0, 12 × 3 + 0.5 =
        // 36.5, which gives 36 px.
        val size = 12f
        drawableLeft.setBounds(
            0,
            0,
            (MyApp.app.resources.displayMetrics.density * size + 0.5f).toInt(),
            (size * MyApp.app.resources.displayMetrics.density + 0.5f).toInt()
        ) //这一句必须要加,且一定要先于下面那句

        val span = ImageSpan(drawableLeft, ImageSpan.ALIGN_CENTER)
        // The single character 0 is a placeholder covered by the ImageSpan over range 0 to 1, so
        // the icon shows in place of the digit and the tip text follows it.
        val builder = SpannableStringBuilder("0")
        builder.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append(string(R.string.add_device_tips_1))
        mBinding.addDeviceTips1.text = builder
        // Toolbar clicks are told apart by view id: back closes the screen, and the right button
        // opens the code scanner after a camera permission check.
        mBinding.toolbar.setL {
            if (it.id == R.id.rl_back) {
                finish()
            } else if (it.id == R.id.rl_right) {
                openScan()
            }
        }
        // The GPS and Bluetooth rows keep their action in the view tag, which permissionCheck
        // sets. The tag is cast to a function and run, and a click before any tag is set does
        // nothing.
        mBinding.gps.setOnClickListener {
            val fuc = mBinding.gps.tag
            if (null != fuc) {
                (fuc as (() -> Unit))()
            }
        }
        mBinding.bluetooth.setOnClickListener {
            val fuc = mBinding.bluetooth.tag
            if (null != fuc) {
                (fuc as (() -> Unit))()
            }
        }
        mBinding.radarDeviceType.start()
        // The found-devices link opens the same dialog as an mShow emission.
        mBinding.lookScanDevice.setDoubleClickListener {
            mViewModel.showDeviceDialog(mBinding.scanDeviceType)
        }
        // This is the first scan attempt; onResume also calls permissionCheck, which can start a
        // scan too.
        scanDevice()
    }

    /**
     * This runs on every return to the screen, including back from the settings pages opened by
     * the prompt rows, so the rows and the scan follow any change the user made there.
     */
    override fun onResume() {
        super.onResume()
        logE("onResume ---->")
        permissionCheck()
    }

    /**
     * The permission set depends on the Android version. The callback scans directly only when
     * permission is granted and Bluetooth and GPS are both on. In every other case permissionCheck
     * decides what the rows show and whether to scan.
     */
    fun scanDevice() {
        requestPermissions(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        } else {
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            )
        }) {
            if (it == PermissionState.GRANTED) {
                //已授权
                Logger.d("scanDevice has permissions ")
                // The no-argument scanDevice is used only here, with both services on;
                // permissionCheck uses the two-argument form.
                if (isBluetoothEnabled() && isGpsEnabled()) {
                    mViewModel.scanDevice()
                } else {
                    val intent = mutableListOf<PermissionsGranted>()
                    if (!isGpsEnabled()) {
                        intent.add(PermissionsGranted("GPS"))
                    }
                    if (!isBluetoothEnabled()) {
                        intent.add(PermissionsGranted("Bluetooth"))
                    }
                    permissionCheck()
                }
            } else {
                val intent = mutableListOf<PermissionsGranted>()
                if (!isGpsEnabled()) {
                    intent.add(PermissionsGranted("GPS"))
                }
                if (!isBluetoothEnabled()) {
                    intent.add(PermissionsGranted("Bluetooth"))
                }
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_DENIED
                ) {
                    intent.add(PermissionsGranted(Manifest.permission.ACCESS_COARSE_LOCATION))
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.BLUETOOTH_SCAN
                        ) == PackageManager.PERMISSION_DENIED
                    ) {
                        intent.add(PermissionsGranted(Manifest.permission.BLUETOOTH_SCAN))
                    }
                }
                // Whatever was refused, permissionCheck repaints the rows, and it leads the user
                // to app settings when coarse location is missing.
                permissionCheck()
            }
        }
    }

    override fun reload() {
        mViewModel.getDeviceType()
    }

    /**
     * The code scanner opens only after the camera permission is granted; a refusal does nothing
     * here.
     */
    fun openScan() {
        requestPermissions(
            arrayOf(
                Manifest.permission.CAMERA,
            )
        ) {
            if (it == PermissionState.GRANTED) {
                //已授权
                startActivity(
                    android.content.Intent(
                        this,
                        com.xc.august.smart.mvvm.activity.ScanCodeActivity::class.java
                    )
                )
            }
        }
    }

    override fun initStatusBar() {
        // The status bar is white with alpha 0. The light-status-bar flag below switches its icons
        // to dark so they stay visible on white.
        StatusBarUtil.setColor(this, Color.WHITE, 0)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR  //状态栏颜色亮色
    }

    override fun onDestroy() {
        // The stored place_id is cleared as the screen goes away, before the base class teardown.
        ShareUtil.putString("place_id", "")
        super.onDestroy()
    }

    override fun onPause() {
        // The scan stops before the base pause so it does not run while the screen is hidden;
        // onResume starts it again through permissionCheck.
        mViewModel.stopScanDevice()
        super.onPause()
    }


    /**
     * 更新权限状态
     */
    private fun permissionCheck() {
        // There are three outcomes. Without coarse location, only the GPS row shows, and it leads
        // to app settings. With it, each row shows only when its service is off, or on Android 12
        // and later when BLUETOOTH_SCAN is missing. Example below Android 12: permission granted,
        // GPS off, Bluetooth on. The GPS row shows, whether goes false and then back to true, so
        // scanDevice(true, false) runs.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_DENIED
        ) {// 若没有粗定位权限
            // The bluetooth row is hidden here even though its text and tag are set, so only the
            // GPS row prompts.
            mBinding.bluetoothRoot.visibility = View.GONE
            mBinding.bluetoothTip.text = string(R.string.authorized_prompt_all_1)
            mBinding.bluetooth.text = string(R.string.to_authorize_set)
            // Assigning flags replaces all paint flags with underline alone, which is why
            // antialiasing is switched back on in the next line.
            mBinding.bluetooth.paint.flags = android.graphics.Paint.UNDERLINE_TEXT_FLAG
            mBinding.bluetooth.paint.isAntiAlias = true
            mBinding.bluetooth.tag = openPermission

            mBinding.gpsRoot.visibility = View.VISIBLE
            mBinding.gpsTip.text = string(R.string.authorized_prompt_all_1)
            mBinding.gps.text = string(R.string.to_authorize_set)
            mBinding.gps.paint.flags = android.graphics.Paint.UNDERLINE_TEXT_FLAG
            mBinding.gps.paint.isAntiAlias = true
            mBinding.gps.tag = openPermission
        } else {
            // whether decides if a scan starts at the end: GPS off clears it, and Bluetooth on
            // sets it back.
            var whether = true
            if (isGpsEnabled()) {
                mBinding.gpsRoot.visibility = View.GONE
            } else {
                mBinding.gpsRoot.visibility = View.VISIBLE
                mBinding.gpsTip.text = string(R.string.authorized_prompt_all_1)
                mBinding.gps.text = string(R.string.authorized_prompt_all_3)
                mBinding.gps.paint.flags = android.graphics.Paint.UNDERLINE_TEXT_FLAG
                mBinding.gps.paint.isAntiAlias = true
                mBinding.gps.tag = openGps
                whether = false
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.BLUETOOTH_SCAN
                    ) == PackageManager.PERMISSION_DENIED
                ) {// 若没有BLE
                    // A missing BLUETOOTH_SCAN leaves whether as the GPS check set it, so a scan
                    // still starts when GPS is on.
                    mBinding.bluetoothRoot.visibility = View.VISIBLE
                    mBinding.bluetoothTip.text = string(R.string.connect_accessory_device)
                    mBinding.bluetooth.text = string(R.string.to_authorize_set)
                    mBinding.bluetooth.paint.flags = android.graphics.Paint.UNDERLINE_TEXT_FLAG
                    mBinding.bluetooth.paint.isAntiAlias = true
                    mBinding.bluetooth.tag = openPermission
                } else if (isBluetoothEnabled()) {
                    mBinding.bluetoothRoot.visibility = View.GONE
                    // Bluetooth is on: scan even when GPS is off
                    whether = true
                } else {
                    mBinding.bluetoothRoot.visibility = View.VISIBLE
                    mBinding.bluetoothTip.text = string(R.string.authorized_prompt_all_2)
                    mBinding.bluetooth.text = string(R.string.authorized_prompt_all_4)
                    mBinding.bluetooth.paint.flags = android.graphics.Paint.UNDERLINE_TEXT_FLAG
                    mBinding.bluetooth.paint.isAntiAlias = true
                    mBinding.bluetooth.tag = openBluetooth
                }
            } else {
                if (isBluetoothEnabled()) {
                    mBinding.bluetoothRoot.visibility = View.GONE
                    // Bluetooth is on: scan even when GPS is off
                    whether = true
                } else {
                    mBinding.bluetoothRoot.visibility = View.VISIBLE
                    mBinding.bluetoothTip.text = string(R.string.authorized_prompt_all_2)
                    mBinding.bluetooth.text = string(R.string.authorized_prompt_all_4)
                    mBinding.bluetooth.paint.flags = android.graphics.Paint.UNDERLINE_TEXT_FLAG
                    mBinding.bluetooth.paint.isAntiAlias = true
                    mBinding.bluetooth.tag = openBluetooth
                }
            }
            if (whether) {
                // Passes the on/off state of Bluetooth and GPS as read at this moment.
                mViewModel.scanDevice(isBluetoothEnabled(), isGpsEnabled())
            }
        }
    }
}
