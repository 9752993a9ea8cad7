/*
 * Shows a list of required permissions and system switches that the user cannot dismiss by back or
 * outside touch. Tapping a row opens the matching settings screen. The dialog closes itself once
 * every row is satisfied. initData wires the row and cancel clicks. Each onResume rewrites every
 * row's granted flag from the live system state, refreshes the list and, if all rows are granted,
 * calls granted and dismisses. The caller sets granted and cancel before showing the dialog to
 * learn the outcome.
 */
package com.xc.august.smart.dialog

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.xc.august.smart.R
import com.xc.august.smart.databinding.DialogPermissionsGrantedBinding
import com.xc.august.smart.extension.isBluetoothEnabled
import com.xc.august.smart.extension.isGpsEnabled
import com.xc.august.smart.mvvm.adapter.PermissionsGrantedAdapter
import kotlinx.coroutines.launch

class PermissionsGrantedDialog(val permissions: MutableList<PermissionsGranted>) :
    BaseDialog<DialogPermissionsGrantedBinding>() {

    /**
     * These keys stand for the Bluetooth and location-service switches rather than runtime
     * permissions. Rows carrying them are checked through the extension functions, not
     * checkSelfPermission, and they open the system switch screens instead of the app details
     * page.
     */
    public companion object {
        public const val bluetooth = "Bluetooth"
        public const val gps = "GPS"
    }

    val mAdapter = PermissionsGrantedAdapter(R.layout.item_permissions_granted, permissions)

    /**
     * granted runs before dismiss when all rows are granted, while cancel runs after dismiss when
     * the cancel button is tapped. Both default to doing nothing.
     */
    public var granted: () -> Unit = { }
    public var cancel: () -> Unit = { }

    override fun initData() {
        // Back and outside touches are blocked, so the dialog ends only through the cancel button
        // or by every row becoming granted.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        mBinding.permissionsRv.layoutManager = LinearLayoutManager(requireContext())
        mBinding.permissionsRv.adapter = mAdapter
        // Any child click in a row opens a settings screen, and the user's return goes through
        // onResume, which re-checks the rows.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)!!
            when (item.permission) {
                gps -> {
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }

                bluetooth -> {
                    startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                }

                else -> {
                    // Any other key is treated as a runtime permission, so the app's own details
                    // page is opened, where a denied permission can be granted by hand.
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    )
                    intent.data = Uri.fromParts("package", requireContext().packageName, null)
                    startActivity(intent)
                }
            }
        }
        mBinding.cancel.setOnClickListener {
            dismiss()
            cancel()
        }
    }

    // Re-checks every entry when coming back from the settings screens and closes once all are granted.
    override fun onResume() {
        super.onResume()
        // lifecycleScope dispatches on the main thread, so the adapter refresh and dismiss happen
        // on the UI thread.
        lifecycleScope.launch {
            mAdapter.data.forEach {
                when (it.permission) {
                    // The storage permissions for the running Android version must all be granted.
                    // Every storage entry gets the same combined result, so one denied permission
                    // leaves them all false.
                    Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                        it.granted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            ContextCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.READ_MEDIA_VIDEO
                            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.READ_MEDIA_IMAGES
                            ) == PackageManager.PERMISSION_GRANTED
                        } else {
                            ContextCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED
                        }
                    }

                    // Location counts as granted only when both fine and coarse are held, and
                    // either row gets that same combined result.
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> {
                        it.granted =
                            ContextCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.ACCESS_FINE_LOCATION
                            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            ) == PackageManager.PERMISSION_GRANTED
                    }

                    Manifest.permission.RECORD_AUDIO -> {
                        it.granted =
                            ContextCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.RECORD_AUDIO
                            ) == PackageManager.PERMISSION_GRANTED
                    }

                    Manifest.permission.BLUETOOTH_SCAN -> {
                        it.granted =
                            ContextCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.BLUETOOTH_SCAN
                            ) == PackageManager.PERMISSION_GRANTED
                    }

                    Manifest.permission.CAMERA -> {
                        it.granted =
                            ContextCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.CAMERA
                            ) == PackageManager.PERMISSION_GRANTED
                    }
                    // Bluetooth and GPS rows reflect whether the switch is on right now. Rows
                    // whose key matches no branch keep their previous granted value.
                    bluetooth -> {
                        it.granted = requireContext().isBluetoothEnabled()
                    }

                    gps -> {
                        it.granted = requireContext().isGpsEnabled()
                    }
                }
            }
            // Redraws every row so newly granted ones show their state even while the dialog stays
            // open.
            mAdapter.notifyDataSetChanged()
            var allGranted = 0
            mAdapter.data.forEach {
                if (it.granted) {
                    allGranted++
                }
            }
            // With three rows and two granted, 2 != 3, so the dialog stays open. An empty list
            // gives 0 == 0, so granted runs at once. Because onResume also runs when the dialog
            // first appears, a list that is already fully granted closes immediately.
            if (allGranted == mAdapter.data.size) {
                granted()
                dismiss()
            }
        }
    }
}
