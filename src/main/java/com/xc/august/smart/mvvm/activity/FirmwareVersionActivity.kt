/*
 * Shows a device's current and offered firmware versions with the change log, and runs the update
 * through FirmwareVersionViewModel. initData copies the intent's "version" and "did" into the view
 * model, wires the toolbar back button, and mounts a Compose page. The page reads uiState and
 * sends every user action back as a FirmwareAction through handleAction. The state's dialog field
 * selects no dialog, a confirmation, or a progress dialog. initObserve handles the view model's
 * tipSuccess and updateResult signals by showing a reboot tip, closing device screens, or showing
 * a failure toast.
 */
package com.xc.august.smart.mvvm.activity

import android.text.Html
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.lifecycleScope
import com.bradalia.lib.base.AppManager
import com.bradalia.lib.util.showToast
import com.google.gson.Gson
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityFirmwareVersionBinding
import com.xc.august.smart.dialog.FirmwareUpdateTip
import com.xc.august.smart.entries.bus.FinishActivityBus
import com.xc.august.smart.entries.uniform.UpdateInfo
import com.xc.august.smart.extension.color
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.FirmwareAction
import com.xc.august.smart.mvvm.viewmodel.FirmwareDialog
import com.xc.august.smart.mvvm.viewmodel.FirmwareVersionViewModel
import com.xc.august.smart.ui.SureDialog
import com.xc.august.smart.ui.UpdateProgressDialog
import com.xc.august.smart.utils.MediaPool
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class FirmwareVersionActivity : MiddleActivity<ActivityFirmwareVersionBinding, FirmwareVersionViewModel>() {
    
    /**
     * Asks the view model to fetch firmware info again, which the page then sees through uiState.
     */
    override fun reload() {
        mViewModel.firmwareInfo()
    }

    override fun initObserve() {
        // Each tipSuccess emission shows a FirmwareUpdateTip with the view model's reboot time,
        // and this activity finishes when that tip's callback runs.
        mViewModel.tipSuccess.observe(this) {
            lifecycleScope.launch {
                val tipDialog =
                    FirmwareUpdateTip(string(R.string.firmware_update_success_tip), mViewModel.rebootTime()) {
                        finish()
                    }
                tipDialog.show(supportFragmentManager,"TipDialog")
            }
        }
        mViewModel.updateResult.observe(this) {
            // On success, the listed device screens are closed, FinishActivityBus is posted to
            // EventBus subscribers, and MediaPool is cleared. This activity is not in the list; it
            // is closed by the tip dialog's callback instead.
            if (it) {
                // 升级成功
                AppManager.closeSpecialActivity(
                    BaseIPCActivity::class.java,
                    DeviceSettingShareActivity::class.java,
                    DeviceSettingActivity::class.java,
                    DeviceInfoActivity::class.java,
                    IPC2Activity::class.java,
                    IpcBbqActivity::class.java,
                    IPC3Activity::class.java,
                    LanBallIpcActivity::class.java
                )
                EventBus.getDefault().post(FinishActivityBus())
                MediaPool.INSTANCE.removeAll()
            } else {
                // A false result only shows a toast, so the page stays open and the user can try
                // again.
                showToast(string(R.string.network_exception_update_fail))
            }
        }
    }

    override fun initData() {
        // A missing "version" extra becomes an empty string, but a missing "did" is stored as null
        // without a check.
        val version = intent.getStringExtra("version") ?: ""
        mViewModel.did = intent.getStringExtra("did")
        mViewModel.initVer(version)
        mBinding.toolbar.setL {
            finish()
        }
        // Both did and the initial version are set before the page is mounted, and every action
        // from the page goes through handleAction.
        mBinding.composeView.setContent { FirmwareVersionPage(mViewModel::handleAction) }
    }

    /**
     * Public pass-through so code holding this activity can ask the view model about update
     * status.
     */
    fun isUpdate(): Boolean {
        return mViewModel.isUpdate()
    }

    @Composable
    private fun FirmwareVersionPage(function: (FirmwareAction) -> Unit) {
        // collectAsState recomposes the page on each new uiState value, so dialog, progress,
        // versions and change log all follow the view model.
        val state by mViewModel.uiState.collectAsState()
        val scrollState = rememberScrollState()
        // The TextView is created once and kept across recompositions. AndroidView's factory
        // returns this same instance, and its update block rewrites the text.
        val view = remember {
            TextView(this@FirmwareVersionActivity).apply {
                setTextColor(color(R.color.uniform_text_black_color))
                textSize = 16f
            }
        }
        when (state.dialog) {
            FirmwareDialog.None -> {
              
            }
            FirmwareDialog.Tip -> {
                // Confirming moves the dialog state to Update, which swaps this dialog for the
                // progress dialog. Cancelling returns it to None.
                SureDialog(
                    stringResource(R.string.firmware_update_tip),
                    function = { isOk->
                        function(
                            FirmwareAction.DialogAction(
                                if (isOk) FirmwareDialog.Update else FirmwareDialog.None
                            )
                        )
                    }
                )
            }
            // Progress comes from state.progress, so the bar only advances as the view model emits
            // new states.
            FirmwareDialog.Update -> {
                // 更新进度
                UpdateProgressDialog(progress = state.progress)
            }
        }
        // Column layout: a current-version row, a divider, a new-version row, a divider, a
        // heading, the change log area, and the update button.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(55.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = string(R.string.current_version),
                    color = colorResource(R.color.uniform_text_black_color),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                // The weighted spacer pushes the version value to the right edge of the 55dp row.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = state.curVersion,
                    color = colorResource(R.color.uniform_text_black_color),
                    fontSize = 14.sp,
                )
            }
            // Half-dp gray line used as a divider between rows.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(colorResource(R.color.login_gray_line_color))
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(55.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = string(R.string.new_version),
                    color = colorResource(R.color.uniform_text_black_color),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.weight(1f))
                // Shows firmwareVer from the fetched info, not the version passed in the intent.
                Text(
                    text = state.info.firmwareVer,
                    color = colorResource(R.color.uniform_text_black_color),
                    fontSize = 14.sp,
                )
            }
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(colorResource(R.color.login_gray_line_color))
            )
            Text(
                text = string(R.string.update_content),
                color = colorResource(R.color.uniform_text_black_color),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            // weight(1f) gives the change log all leftover height, which keeps the button at the
            // bottom. verticalScroll lets a long log scroll inside that space.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(top = 25.dp)
                    .verticalScroll(scrollState),
                contentAlignment = Alignment.TopStart
            ) {
                AndroidView(
                    factory = {
                        view
                    },
                    update = {
                        // TextView更新逻辑
                        val text = try {
                            // changeLog is first read as JSON into UpdateInfo, and its log field
                            // is rendered as HTML. If changeLog is plain text such as "Fix bugs",
                            // Gson throws and the catch shows the raw string. This parse runs
                            // again on every update pass.
                            Html.fromHtml(Gson().fromJson(state.info.changeLog, UpdateInfo::class.java).log)
                        } catch (_: Exception) {
                            state.info.changeLog
                        }
                        view.text = text
                    }
                )
            }
            // The rounded blue button opens the confirmation dialog. It does not start the update
            // directly.
            Box(
                modifier = Modifier
                    .padding(vertical = 25.dp)
                    .fillMaxWidth()
                    .height(44.dp)
                    .background(colorResource(R.color.uniform_bg_blue_color), CircleShape)
                    .clickable {
                        // Sets the dialog state to Tip. Only confirming that dialog moves the
                        // state to Update.
                        function(FirmwareAction.DialogAction(FirmwareDialog.Tip))
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.update_right),
                    color = colorResource(R.color.uniform_text_white_color),
                    fontSize = 14.sp
                )
            }
        }
    }
}
