/*
 * Builds the tiles of a more-options panel inside a FlowRow, each tile reading its on or off look
 * from the shared MoreState and sending taps to the activity's view model. Some tiles appear only
 * when customVis passes, when own is true, or when zoom equals 2. Toggle tiles call a change
 * method on the view model. Zoom tiles send a PTZ command or STOP depending on the boolean their
 * callback reports. Other tiles open a guarding-mode screen or a linkage dialog, and the shared
 * count decides how many empty boxes pad the zoom group's row.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.xc.august.ipc.util.PtzCtrlType
import com.xc.august.smart.R
import com.xc.august.smart.mvvm.viewmodel.MoreState
import com.xc.august.smart.ui.MoreItemInnerItem
import com.xc.august.smart.ui.MoreItemInnerItem2
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * Holds what Content needs so it can be called from inside a FlowRow lambda; reading state.value
 * during composition makes the tiles recompose whenever MoreState changes.
 */
@OptIn(ExperimentalLayoutApi::class)
internal class BottomPopFlowContent(
    private val conn: Boolean,
    private val activity: LanBallIpcActivity,
    private val count: Ref.IntRef,
    private val state: State<MoreState>,
) {
    /**
     * Emits tiles in a fixed order into the caller's FlowRow; every tile gets height 98dp and
     * weight 1f, so tiles sharing a row split its width equally.
     */
    @Composable
    fun Content(scope: FlowRowScope) {
        // This tile has no condition and is the one tile shown in every case.
        MoreItemInnerItem(
            modifier = scope.run { Modifier
                .height(98.dp)
                .weight(1f) },
            connect = conn,
            open = state.value.psp,
            title = stringResource(id = R.string.gun_ball_guard_position ),
            noConnImg = R.drawable.ic_live_caretakerposition_dis,
            imgOpen = R.drawable.ic_live_caretakerposition_sel,
            imgspare = R.drawable.ic_live_caretakerposition){
            activity.mViewModel.pspChange()
        }
        // Shown only when the view model's customVis check passes for this tile.
        if (activity.mViewModel.customVis(true, 553)){
            MoreItemInnerItem(
                modifier = scope.run { Modifier
                    .height(98.dp)
                    .weight(1f) },
                connect = conn,
                open = state.value.person,
                title = stringResource(id = R.string.gun_ball_humanoid_tracking ),
                noConnImg = R.drawable.ic_live_track_dis,
                imgOpen = R.drawable.ic_live_track_sel,
                imgspare = R.drawable.ic_live_track){
                activity.mViewModel.personChange()
            }
        }
        if (activity.mViewModel.customVis(true, 3113)){
            MoreItemInnerItem(
                modifier = scope.run { Modifier
                    .height(98.dp)
                    .weight(1f) },
                connect = conn,
                open = state.value.zoom,
                title = stringResource(id = R.string.gun_ball_autozoom ),
                noConnImg = R.drawable.ic_live_autozoom_dis ,
                imgOpen = R.drawable.ic_live_autozoom_sel ,
                imgspare = R.drawable.ic_live_autozoom ){
                activity.mViewModel.zoomChange()
            }
        }
        // Guarding mode is offered only when own is true; its icon is the same in every state
        // because open is fixed to false.
        if (activity.mViewModel.own) {
            MoreItemInnerItem(
                modifier = scope.run { Modifier
                    .height(98.dp)
                    .weight(1f) },
                connect = conn,
                open = false,
                title = stringResource(id = R.string.guarding_mode ),
                noConnImg = R.drawable.ipc_more_item_home,
                imgOpen = R.drawable.ipc_more_item_home,
                imgspare = R.drawable.ipc_more_item_home ){
                // A second customVis check picks between two guarding-mode screens, and both
                // receive the same device and motion extras.
                val isV6 = activity.mViewModel.customVis(true, 555)
                if (isV6) {
                    // Runs before the activity starts, using the current success value (none yet: no cover) and did.
                    activity.mViewModel.success.value?.let {
                        activity.video.getCover(it, activity.mViewModel.did ?: "")
                    }
                    val intent2 = Intent(activity, GuardingMode2Activity::class.java)
                    // The cast to Serializable is needed for putExtra and throws if device is not
                    // Serializable.
                    intent2.putExtra("device", activity.mViewModel.device as Serializable)
                    // motion falls back to 0 when config, mconf or the first entry's conf is null;
                    // an empty mconf list makes get(0) throw instead.
                    intent2.putExtra("motion", activity.mViewModel.config?.mconf?.get(0)?.conf?.motionzones ?: 0)
                    activity.startActivity(intent2)
                }else {
                    val intent = Intent(activity, GuardingModeActivity::class.java)
                    intent.putExtra("device", activity.mViewModel.device as Serializable)
                    intent.putExtra("motion", activity.mViewModel.config?.mconf?.get(0)?.conf?.motionzones ?: 0)
                    activity.startActivity(intent)
                }
            }
        }
        // zoom equal to 2 gates a group of three tiles plus the padding boxes.
        if (activity.mViewModel.zoom == 2) {
            MoreItemInnerItem2(
                modifier = scope.run { Modifier
                    .height(98.dp)
                    .weight(1f) },
                connect = conn,
                open = false,
                title = stringResource(id = R.string.gunball_enlarge ),
                noConnImg = R.drawable.lan_ball_zoom_scale,
                imgOpen = R.drawable.lan_ball_zoom_scale,
                imgspare = R.drawable.lan_ball_zoom_scale ){
                // MoreItemInnerItem2 reports a boolean: true starts zooming in, and false sends
                // STOP to end that zoom.
                if (it){
                    activity.mViewModel.ptz(PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_ZOOM_IN.type)
                }else{
                    activity.mViewModel.ptz(PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_STOP.type)
                }
            }
            MoreItemInnerItem2(
                modifier = scope.run { Modifier
                    .height(98.dp)
                    .weight(1f) },
                connect = conn,
                open = false,
                title = stringResource(id = R.string.gunball_shrink ),
                noConnImg = R.drawable.lan_ball_zoom_shrink ,
                imgOpen = R.drawable.lan_ball_zoom_shrink,
                imgspare = R.drawable.lan_ball_zoom_shrink ){
                // Same pattern as the enlarge tile, but with ZOOM_OUT as the command for true.
                if (it){
                    activity.mViewModel.ptz(PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_ZOOM_OUT.type)
                }else{
                    activity.mViewModel.ptz(PtzCtrlType.E_FUNC_VIDEO_PTZ_CTRL_STOP.type)
                }
            }
            MoreItemInnerItem(
                modifier = scope.run { Modifier
                    .height(98.dp)
                    .weight(1f) },
                connect = conn,
                open = false,
                title = stringResource(id = R.string.gun_ball_linkage_calibration ),
                noConnImg = R.drawable.ic_live_calibration_nor,
                imgOpen = R.drawable.ic_live_calibration_nor,
                imgspare = R.drawable.ic_live_calibration_nor ){
                // The lambda passed to showLinkageDialog takes a linkage screenshot for the
                // current did, or for an empty string when did is null; showLinkageDialog decides
                // when it runs.
                activity.mViewModel.showLinkageDialog(activity.supportFragmentManager){
                    //联动截图
                    activity.video.screenshotForLinkage(activity.mViewModel.did ?: "")
                }
            }
            // Padding size is 3 minus count: count 1 gives two empty boxes and count 2 gives one,
            // while count 3 or more gives zero or a negative size, for which repeat does nothing.
            if (count.element > 0) { //是否需要补空
                val size = 3 - count.element
                repeat(size) {
                    // Empty boxes use the same height and weight as real tiles, so the last row
                    // keeps equal column widths.
                    Box(modifier = scope.run {
                        Modifier
                            .height(98.dp)
                            .weight(1f)
                    })
                }
            }
        }
    }
}
