/*
 * Plays back a recorded route on a map view. initData reads the device ids, time window and map
 * kind from the intent, disables the playback controls and connects the map's move listener and
 * the buttons. initObserve needs those fields already set: it watches the view model's route list
 * and asks it for the GPS points of that window, and when the list arrives the map draws it and
 * its first point fills the labels. Controls stay off until the map reports its initial status;
 * after that, play, seek, step and replay actions drive the map, whose callbacks update the seek
 * bar and labels.
 */
package com.xc.august.smart.mvvm.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.databinding.ActivityCarRouteDetailBinding
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.CarRouteDetailModel
import com.xc.august.smart.widge.map.route.RouteBean
import com.minotia.xcmapinterface.base.MapType
import com.minotia.xcmapinterface.route.MoveStatus
import com.minotia.xcmapinterface.route.OnHistoryRouteMoved

class CarRouteDetailActivity :
    MiddleActivity<ActivityCarRouteDetailBinding, CarRouteDetailModel>() {

    // region 初始数据
    private var did: String = ""
    private var sdid: String = ""
    /**
     * Filled from the "startTime" and "endTime" extras in seconds; a missing extra gives 0.
     */
    private var startSec: Int = 0
    private var endSec: Int = 0
    private var mapType: MapType = MapType.Car
    // endregion

    override fun initObserve() {
        mViewModel.routeList.observe(this) {
            // Length of the playback window, for example a start of 3600 and an end of 7200 gives
            // 3600 seconds.
            val duringSec = endSec - startSec
            // showRoute may return null or an empty list, and the labels are only filled when at
            // least one point came back.
            mBinding.carRouteMapView.showRoute(it, duringSec, mapType)?.also { beans ->
                if (beans.isNotEmpty()) {
                    updateInstantInfo(beans.first())
                }
            }
        }
        mViewModel.requestGpsList(did, sdid, startSec.toLong(), endSec.toLong())
    }

    override fun initData() {
        // Both ids must be in the intent, because a missing one throws here through the non-null
        // assertion.
        did = intent.getStringExtra("did")!!
        sdid = intent.getStringExtra("sdid")!!
        startSec = intent.getIntExtra("startTime", 0)
        endSec = intent.getIntExtra("endTime", 0)
        // The default of 1 keeps the Car map, and only the value 2 switches to LERIpc.
        if(intent.getIntExtra("mapType",1) == 2) {
            mapType = MapType.LERIpc
        }

        // Every playback control starts disabled and greyed out until onStatusChanged reports
        // initStatus.
        mBinding.carRoutePlayImage.enableButton(false)
        mBinding.carRoutePosView.enableButton(false)
        mBinding.carRouteForwardView.enableButton(false)
        mBinding.carRouteBackwardView.enableButton(false)
        mBinding.carRouteReplayClick.isEnabled = false

        // Touching the seek bar is also blocked until the route is ready.
        mBinding.carRouteSeekBar.setUseThumbToSetProgress(false)
        mBinding.carRouteSeekBar.setClickToSetProgress(false)

        // The LERIpc mode hides speed and location, but INVISIBLE keeps their space in the layout.
        if(mapType == MapType.LERIpc) {
            mBinding.carRouteInstantSpeedContainer.visibility = View.INVISIBLE
            mBinding.carLocationContainer.visibility = View.INVISIBLE
        }
        mBinding.carRouteMapView.setOnRouteMoveListener(object : OnHistoryRouteMoved {
            override fun onMoved(routeBean: RouteBean) {
                updateInstantInfo(routeBean)
            }

            override fun onStatusChanged(status: MoveStatus) {
                // When playback finishes, the play button returns to its not-playing state.
                if (status == MoveStatus.doneStatus) {
                    changePlayState(false)
                } else if (status == MoveStatus.initStatus) {
                    mBinding.carRoutePlayImage.enableButton(true)
                    mBinding.carRoutePosView.enableButton(true)
                    mBinding.carRouteForwardView.enableButton(true)
                    mBinding.carRouteBackwardView.enableButton(true)
                    mBinding.carRouteReplayClick.isEnabled = true
                    mBinding.carRouteSeekBar.let {
                        it.isEnabled = true
                        it.setUseThumbToSetProgress(true)
                        it.setClickToSetProgress(true)
                    }
                    // A fresh route sits at position 0, so back is disabled, forward is enabled
                    // and the bar is reset.
                    changeForwardAndBackWardEnable(0.0)
                    updateProgress(0)
                }
            }

            override fun onPercentChanged(percent: Double) {
                changeForwardAndBackWardEnable(percent)
                // The fraction is scaled to a whole percentage, for example 0.375 becomes 37.5,
                // which toInt cuts to 37.
                updateProgress((percent * 100).toInt())
            }

            override fun onReplayFlagUpdated(replayFlag: Int) {
                // The playback multiplier is shown as text, for example 2 becomes " X2".
                mBinding.carRouteReplay.text = " X$replayFlag"
            }

        })
        // 20dp converted to px, plus a fixed 100px margin
        mBinding.carRouteMapView.changeZoomPadding((20 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt() + 100)
        mBinding.toolbar.l = {
            finish()
        }
        mBinding.carRouteReplayClick.setOnClickListener {
            mBinding.carRouteMapView.addReplayFlag()
        }
        mBinding.carRoutePosView.setOnClickListener {
            mBinding.carRouteMapView.routeMoveToCurrentPosition()
        }

        val onClickListener = View.OnClickListener {
            // The selected state of the play image stands for "playing", and it only flips when
            // the map accepts startMove or stopMove.
            if (mBinding.carRoutePlayImage.isSelected) {
                if (mBinding.carRouteMapView.stopMove()) {
                    changePlayState(false)
                }
            } else {
                if (mBinding.carRouteMapView.startMove()) {
                    changePlayState(true)
                }
            }
        }
        mBinding.carRoutePlayClick.setOnClickListener(onClickListener)
        mBinding.carRoutePlayText.isEnabled = false
        mBinding.carRoutePlayImage.setOnClickListener(onClickListener)

        // The bar position becomes a fraction of its maximum, for example 50 of 100 gives 0.5, and
        // the map jumps there.
        mBinding.carRouteSeekBar.setOnProgressChangeListener { progress ->
            val percent = progress * 1.0 / mBinding.carRouteSeekBar.maxValue
            mBinding.carRouteMapView.routeSetMovePosition(percent)
        }

        mBinding.carRouteForwardView.setOnClickListener {
            mBinding.carRouteMapView.routeSetMovePositionForward()
        }
        mBinding.carRouteBackwardView.setOnClickListener {
            mBinding.carRouteMapView.routeSetMovePositionBackward()
        }
    }

    /**
     * At 1 or above only back is possible, at 0 or below only forward, and between them both.
     */
    private fun changeForwardAndBackWardEnable(percent: Double) {
        if (percent >= 1) {
            forwardEnable(false)
            backwardEnable(true)
        } else if (percent <= 0) {
            forwardEnable(true)
            backwardEnable(false)
        } else {
            forwardEnable(true)
            backwardEnable(true)
        }
    }

    /**
     * The button is only re-enabled when it is currently disabled, so the filter is cleared once;
     * disabling always reapplies the filter.
     */
    private fun backwardEnable(canBackward: Boolean) {
        if (canBackward) {
            if (!mBinding.carRouteBackwardView.isEnabled) {
                mBinding.carRouteBackwardView.enableButton(true)
            }
        } else {
            mBinding.carRouteBackwardView.enableButton(false)
        }
    }

    private fun forwardEnable(canForward: Boolean) {
        if (canForward) {
            if (!mBinding.carRouteForwardView.isEnabled) {
                mBinding.carRouteForwardView.enableButton(true)
            }
        } else {
            mBinding.carRouteForwardView.enableButton(false)
        }
    }

    /**
     * A disabled button is greyed by a white_color_99 filter, and enabling it clears the filter.
     */
    private fun ImageButton.enableButton(enable: Boolean) {
        if (enable) {
            isEnabled = true
            this.clearColorFilter()
        } else {
            isEnabled = false
            this.setColorFilter(resources.getColor(R.color.white_color_99))
        }
    }

    private fun updateProgress(progress: Int) {
        mBinding.carRouteSeekBar.updateProgress(progress, false)
    }

    private fun changePlayState(isPlay: Boolean) {
        mBinding.carRoutePlayImage.isSelected = isPlay
        if (isPlay) {
            mBinding.carRoutePlayText.text = string(R.string.car_3_35_7_1_replay_pause)
        } else {
            mBinding.carRoutePlayText.text = string(R.string.car_3_35_7_1_replay_start)
        }
    }

    private fun updateInstantInfo(routeBean: RouteBean) {
        mBinding.carRouteInstantPosView.text = routeBean.addr
        mBinding.carRouteInstantTimeView.text = routeBean.timeString
        // The raw speed value gets a km/h unit added.
        mBinding.carRouteInstantSpeedView.text = "${routeBean.speed} km/h"
    }

    /**
     * The map view needs every lifecycle event forwarded to it, including the saved state in
     * onCreate and onSaveInstanceState.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.carRouteMapView.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        mBinding.carRouteMapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        mBinding.carRouteMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mBinding.carRouteMapView.onPause()
    }

    override fun onStop() {
        super.onStop()
        mBinding.carRouteMapView.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mBinding.carRouteMapView.onSaveInstanceState(outState)
    }
    override fun onDestroy() {
        super.onDestroy()
        mBinding.carRouteMapView.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mBinding.carRouteMapView.onLowMemory()
    }

    /**
     * No reload behaviour is provided for this screen.
     */
    override fun reload() {

    }
}
