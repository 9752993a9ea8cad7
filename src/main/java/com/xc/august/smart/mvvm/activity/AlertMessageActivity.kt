/*
 * Shows a device's alert messages in a paged, refreshable list and sends taps on them to playback,
 * picture, purchase or naming screens. AlertMessageViewModel holds the data and state, and the
 * activity holds the views. initData reads the device id, wires the toolbar, filter, date and
 * delete controls, and makes the first getEventMsg request. initObserve reacts to LiveData and
 * builds the list when the adapter arrives. Filter, date and refresh changes set page to 1 before
 * refetching, while load-more passes more = true. Edit mode is a flag on the view model that the
 * toolbar, the list clicks and closeEdit all read and change.
 */
package com.xc.august.smart.mvvm.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.CheckBox
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradalia.lib.util.logE
import com.bradalia.lib.util.showToast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.haibin.calendarview.CalUtils
import com.haibin.calendarview.Calendar
import com.jaeger.library.StatusBarUtil
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityAlertMessageBinding
import com.xc.august.smart.dialog.TipTextDialog
import com.xc.august.smart.entries.OptionLevel
import com.xc.august.smart.entries.uniform.CID
import com.xc.august.smart.entries.uniform.InputType
import com.xc.august.smart.extension.pushToCloudBuy
import com.xc.august.smart.extension.string
import com.xc.august.smart.flutter.FlutterPageRouter
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.AlertMessageViewModel
import com.xc.august.smart.mvvm.viewmodel.AlertMsg
import com.xc.august.smart.pop.CalPop
import com.xc.august.smart.pop.DropMenuPop
import com.xc.august.smart.utils.NoDoubleClickListener
import com.xc.august.smart.utils.TimeFormat
import java.io.Serializable

/**
 * Acts as its own load-more listener, so reaching the end of the list calls onLoadMoreRequested on
 * this instance.
 */
class AlertMessageActivity : MiddleActivity<ActivityAlertMessageBinding, AlertMessageViewModel>(),
    BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Created on the first date tap and reused after that, so its date and dismiss callbacks are
     * set only once.
     */
    var calPop: CalPop? = null

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the result
     * API requires. On RESULT_OK it passes the returned "data" string (an empty string when
     * absent) to sLPwdEdit, along with the first and last visible row positions, for example 3 and
     * 9.
     */
    val lockNameStart: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val data = it.data
                val userName = data?.getStringExtra("data")
                val manager = mBinding.deviceMsgRv.layoutManager as LinearLayoutManager
                val findFirstVisibleItemPosition = manager.findFirstVisibleItemPosition()
                val findLastVisibleItemPosition = manager.findLastVisibleItemPosition()
                mViewModel.sLPwdEdit(userName ?: "", findFirstVisibleItemPosition, findLastVisibleItemPosition)
            }
        }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so hasCloudService is checked again each time the screen returns,
        // not only at creation.
        mViewModel.checkCloudService()
    }

    override fun initObserve() {
        mViewModel.own.observe(this) {
            // A true value puts the edit icon on the toolbar; a false value leaves the toolbar
            // unchanged.
            if (it) {
                mBinding.toolbar.setRightImagView(R.drawable.deivce_image_editor_icon)
            }
        }
        mViewModel.title.observe(this) {
            mBinding.toolbar.setCenterTitle(it)
        }
        // Each adapter emission installs a new layout manager, the load-more listener, the empty
        // view and both click listeners.
        mViewModel.mAdapter.observe(this) { adapter ->
            mBinding.deviceMsgRv.layoutManager = LinearLayoutManager(this)
            adapter.setOnLoadMoreListener(this, mBinding.deviceMsgRv)
            adapter.setEmptyView(R.layout.empty_message_view)
            mBinding.deviceMsgRv.adapter = adapter
            // Row taps: in edit mode a tap toggles selection; otherwise the tap passes several
            // checks before branching on event.csState.
            adapter.setOnItemClickListener { _, _, i ->
                val alertMsg = adapter.getItem(i) as AlertMsg
                "cid = ${alertMsg.event.cid}  ${alertMsg.event.pintList} ".logE()
                if (mViewModel.edit) {
                    alertMsg.checked = !alertMsg.checked
                    // The checkbox is updated only when getViewByPosition returns a view; the
                    // model flag is flipped either way, and isDelete is called after.
                    adapter.getViewByPosition(i, R.id.ck_sd)?.let {
                        (it as CheckBox).isChecked = alertMsg.checked
                    }
                    mViewModel.isDelete()
                    return@setOnItemClickListener
                }
                // With isCSEnable false, taps outside edit mode do nothing.
                if (!mViewModel.isCSEnable) {
                    return@setOnItemClickListener
                }
                val event = alertMsg.event
                // State 13 is dropped before the purchase check.
                if (event.csState == 13) {
                    return@setOnItemClickListener
                }
                Log.e("msg", "-->  ${mViewModel.buy}  ${event.csState}  ${mViewModel.cloud}")
                // When buy is false, the state is not 12 and cloud is nonzero, the tap stops here:
                // owners go to the purchase flow for did, and others get a tip dialog. For
                // example, buy=false, csState=1, cloud=2 stops here, while csState=12 goes on to
                // the picture view.
                if (!mViewModel.buy && event.csState != 12 && mViewModel.cloud != 0) {
                    if (mViewModel.own.value == true) {
                        mViewModel.did?.let { pushToCloudBuy(it) }
                    } else {
                        TipTextDialog(this.string(R.string.device_no_icloud_service_tip))
                            .show(supportFragmentManager, "TipTextDialog")
                    }
                    return@setOnItemClickListener
                }
                // States not listed, such as 2 to 7, take no action.
                when (event.csState) {
                    0 -> showToast(this.string(R.string.cloud_video_uploading))
                    8 -> {
                        // The no-video dialog appears only when pstrList has entries; an empty
                        // list gives no feedback.
                        if (event.pstrList.isNotEmpty()) {
                            TipTextDialog(this.string(R.string.message_no_video))
                                .show(supportFragmentManager, "TipTextDialog")
                        }
                    }
                    9 -> {
                        showToast(this.string(R.string.cloud_video_expired))
                    }
                    10 -> showToast(this.string(R.string.cloud_video_upload_fail))
                    1, 11 -> {
                        // spec 17 opens LanBallCloudActivity with the raw event bytes, and uses
                        // the last pintList value as startTime, so pintList must be non-empty on
                        // this path.
                        if (mViewModel.spec == 17) {
                            val intent = Intent(this, LanBallCloudActivity::class.java)
                            intent.putExtra("data", event.toByteArray())
                            intent.putExtra("did", mViewModel.did)
                            // The duration is divided by 1000 and truncated, so 15800 becomes 15.
                            intent.putExtra("max", (event.videoDuration / 1000).toInt())
                            intent.putExtra(
                                "progress",
                                event.csState == 1
                            )
                            val list = event.pintList
                            intent.putExtra("startTime", list.last())
                            startActivity(intent)
                        } else {
                            val intent = Intent(this, CloudHistoryVideoActivity::class.java)
                            intent.putExtra("bytes", event.toByteArray())
                            // Keeps only the text after the last ".com/", so "a.com/x/y.mp4" gives
                            // "x/y.mp4"; with no such marker the whole string is kept. pstrList[0]
                            // must exist here.
                            var url = event.pstrList[0].toString().substringAfterLast(".com/")
                            intent.putExtra("url", url)
                            // timestamp is multiplied by 1000 before formatting.
                            intent.putExtra("date", TimeFormat.formatTimeYMD(event.timestamp * 1000))
                            intent.putExtra("channel", mViewModel.channel)
                            intent.putExtra("did", mViewModel.did)
                            intent.putExtra(
                                "max",
                                (event.videoDuration / 1000).toInt()
                            )
                            intent.putExtra(
                                "progress",
                                event.csState == 1
                            )
                            intent.putExtra("ratio", mViewModel.ratio)
                            intent.putExtra("rotate", mViewModel.rotate)
                            // render starts false. When pintList has fewer than five entries, the
                            // index exception is caught and render stays false, so the extra is 1
                            // only when pintList[4] equals 101.
                            var render = false
                            try {
                                render = event.pintList[4] == 101L
                            } catch (e: Exception) {
                            }
                            intent.putExtra("render", if (render) 1 else 0)
                            startActivity(intent)
                        }
                    }
                    12 -> {
                        val list = event.pstrList
                        if (list.isNotEmpty()) {
                            list[0].toString().substringAfterLast(".com/").substringBeforeLast(".xc")
                            val intent = Intent(this, CloudBigPicActivity::class.java)
                            // The picture view opens only when pstrList has an entry, and the
                            // whole event goes as a Serializable extra.
                            intent.putExtra("mixInfo", event as Serializable)
                            intent.putExtra("did", mViewModel.did)
                            intent.putExtra("name", mViewModel.deviceName)
                            intent.putExtra("buy", mViewModel.buy)
                            intent.putExtra("hotIpc", alertMsg.hotIpc)
                            intent.putExtra("rotate", mViewModel.rotate)
                            startActivity(intent)
                        }

                    }
                }
            }
            // Child-view taps share the edit-mode toggle. Outside edit mode, only EXCEPTION or
            // STATECHANGE events whose first pintList value is 128 go further.
            adapter.setOnItemChildClickListener { _, _, i ->
                val item = adapter.getItem(i) as AlertMsg
                if (mViewModel.edit) {
                    item.checked = !item.checked
                    adapter.getViewByPosition(i, R.id.ck_sd)?.let {
                        (it as CheckBox).isChecked = item.checked
                    }
                    mViewModel.isDelete()
                    return@setOnItemChildClickListener
                }
                val event = item.event
                if ((event.cid == CID.EXCEPTION.id || event.cid == CID.STATECHANGE.id) && (event.pintList[0].toInt() == 128)) {
                    // STATECHANGE events carry the user index in pintList[1] directly, and
                    // EXCEPTION events carry it in the upper 16 bits: 0x00040007 shifted right by
                    // 16 gives 4.
                    val userIdx = if (event.cid == CID.STATECHANGE.id) {
                        event.pintList[1]
                    } else {
                        event.pintList[1].shr(16)
                    }
                    when (userIdx) {
                        // Only these index values open the naming screen; all others are ignored.
                        2L, 3L, 4L, 6L, 9L, 10L -> {
                            // The lock user index is stored on the adapter before launch. For
                            // EXCEPTION events it is the low 16 bits, so the same packed value
                            // 0x00040007 gives 7.
                            adapter.lockUserIdx = if (event.cid == CID.STATECHANGE.id) {
                                event.pintList[2]
                            } else {
                                event.pintList[1] and 0xffff
                            }
                            val intent = Intent(this, ManualInputActivity::class.java)
                            intent.putExtra("type", InputType.LOCKNAME)
                            // The entered name comes back through lockNameStart.
                            lockNameStart.launch(intent)
                        }
                    }
                }

            }
            // Pull-to-refresh starts again from page 1; onRefreshEnd stops the spinner.
            mBinding.swipe.setOnRefreshListener {
                mViewModel.page = 1
                mViewModel.getEventMsg(show = true)
            }
        }
        // Any mShow emission opens the filter menu, whatever its value.
        mViewModel.mShow.observe(this) {
            showPop()
        }
        mViewModel.mDelete.observe(this) {
            mBinding.delete.isEnabled = it
        }
        mViewModel.reset.observe(this) {
            // reset leaves edit mode only when it is active.
            if (mViewModel.edit) {
                closeEdit()
            }
        }
        mViewModel.hasCloudService.observe(this) {
            // A null value leaves the banner as it is; true hides it and false shows it.
            it?.run {
                if (it) {//订阅服务成功
                    mBinding.alertCloudBuy.root.visibility = View.GONE
                } else {
                    mBinding.alertCloudBuy.root.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun initData() {
        // did is set before any request, so getEventMsg, setRead and the purchase paths can read
        // it; it is null when the extra is missing.
        mViewModel.did = intent.getStringExtra("did")
        // One handler for all toolbar taps, chosen by view id.
        mBinding.toolbar.l = fun(v: View) {
            when (v.id) {
                R.id.rl_back -> {
                    // While editing, back first leaves edit mode; only a later press closes the
                    // screen.
                    if (mViewModel.edit) {
                        closeEdit()
                    } else {
                        finish()
                    }
                }
                R.id.rl_right -> {
                    // Entering edit mode swaps the right action to a select-all label, shows the
                    // delete button and a close icon. Tapping again while editing does nothing.
                    if (!mViewModel.edit) {
                        mBinding.toolbar.setRightTvTitle(this.string(R.string.choose_all))
                        mViewModel.edit = true
                        mBinding.delete.visibility = View.VISIBLE
                        mBinding.toolbar.setleftImagView(R.drawable.black_close_icon)
                        mBinding.toolbar.setViewVisibility(false, true, false)
                    }
                }
                R.id.tv_right -> {
                    // Based on isAll before the change, this either clears or checks every item,
                    // and the label then shows the opposite action.
                    if (mViewModel.isAll()) {
                        (mViewModel.mAdapter.value)?.cancelAll()
                        mViewModel.isDelete()
                        mBinding.toolbar.setRightTvTitle(this.string(R.string.choose_all))
                    } else {
                        (mViewModel.mAdapter.value)?.checkedAll()
                        mViewModel.isDelete()
                        mBinding.toolbar.setRightTvTitle(this.string(R.string.select_cancel))
                    }
                }
            }
        }
        mBinding.filterContainer.setOnClickListener { view ->
            // 没有筛选类型的时候就直接不可点击
            if (mViewModel.pickers == null) return@setOnClickListener
            // The selected state marks the container as open; the menu's dismiss callback clears
            // it.
            view.isSelected = !view.isSelected
            showPop()
        }
        mBinding.dateContainer.setOnClickListener(NoDoubleClickListener({ view ->
            if (calPop == null) {
                calPop = CalPop(
                    this, CalPop.CLOUD, mViewModel.did, true
                )
                // A picked day sets page to 1 and sets front_start and front_end to that day
                // joined with the popup's start and end times. Month and day are not zero-padded,
                // and the label shows only month-day.
                calPop!!.date = { calendar: Calendar, startTime, endTime ->
                    mViewModel.page = 1
                    val time =
                        "${calendar.year}-${calendar.month}-${calendar.day}"
                    mBinding.date.text =
                        "${calendar.month}-${calendar.day}"
                    mViewModel.front_start = "$time $startTime"
                    mViewModel.front_end = "$time $endTime"
                    mViewModel.getEventMsg()
                    if (mViewModel.edit) {
                        closeEdit()
                    }
                }
                calPop?.onDismiss = {
                    view.isSelected = false
                }
            }
            view.isSelected = !view.isSelected
            calPop?.showPop(view)
        }))
        // The date label starts as the "all" string, and the first page is requested once the
        // listeners are wired.
        mBinding.date.text = this.string(R.string.all)
        mViewModel.getEventMsg()
        mViewModel.setRead()
        mBinding.delete.setOnClickListener {
            mViewModel.delete(supportFragmentManager)
        }
        mBinding.alertCloudBuy.cloudAdContainer.setOnClickListener {
            mViewModel.did?.let { did -> pushToCloudBuy(did) }
        }
        mBinding.alertCloudBuy.cloudAdClose.setOnClickListener {
            mBinding.alertCloudBuy.root.visibility = View.GONE
        }
    }

    /**
     * Clears the edit flag, hides delete, and restores the back icon and the right image through
     * setViewVisibility.
     */
    private fun closeEdit() {
        mViewModel.edit = false
        mBinding.delete.visibility = View.GONE
        mBinding.toolbar.setleftImagView(R.drawable.black_back_icon)
        mBinding.toolbar.setViewVisibility(false, false, true)
    }

    /**
     * Builds a new DropMenuPop on each call and needs pickers to be non-null, since the !! throws
     * otherwise.
     */
    private fun showPop() {
        val pop = DropMenuPop(this)
        // A null choice changes nothing. Otherwise page and pickup are reset and the id lists
        // refilled; an empty key means no filter, and any other key must parse as a Long.
        // Second-level options add the key to objIds and the parent value to eventIds, so key "5"
        // under parent "83" gives objIds ["5"] and eventIds [83]; first-level options add the key
        // itself.
        pop.listener = {
            if (it != null) {
                mViewModel.page = 1
                mViewModel.pickup = 0
                if (it.key.isNullOrEmpty()) {
                    mViewModel.resetEventIds()
                } else {
                    mViewModel.resetEventIds()
                    // Key "83" also reads extra as pickup, or 0 when extra is null.
                    if (it.key == "83") {
                        mViewModel.pickup = it.extra?.toInt() ?: 0
                    }
                    val eventId = it.key.toLong()
                    mViewModel.eventIds.clear()
                    mViewModel.objIds.clear()
                    if (it.level == OptionLevel.Second) {
                        mViewModel.objIds.add(it.key)
                        mViewModel.eventIds.add(it.parentValue.toLong())
                    } else {
                        mViewModel.eventIds.add(eventId)
                    }
                }
                // The label update, the refetch and leaving edit mode apply to both the empty and
                // the filtered choice.
                mBinding.filter.text = it.value
                mViewModel.getEventMsg()
                if (mViewModel.edit) {
                    closeEdit()
                }

            }

        }
        pop.onDismiss = {
            mBinding.filterContainer.isSelected = false
        }
        pop.showPop(mBinding.filterContainer, mViewModel.pickers!!)
    }


    override fun finish() {
        // Sets the "__messageRead__" result on the page router before homeFinish runs;
        // super.finish is not called in this override.
        FlutterPageRouter.sharedInstance().setResult(this, "__messageRead__")
        homeFinish()
    }

    override fun onDestroy() {
        // Calls setInit(true) on the shared CalUtils instance before the superclass teardown.
        CalUtils.getInstance().setInit(true)
        super.onDestroy()
    }

    override fun reload() {
    }

    override fun initStatusBar() {
        StatusBarUtil.setColor(this, Color.WHITE, 0)
        // The light status bar flag gives dark status icons on the white bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    override fun onRefreshEnd() {//外层布局刷新回调
        mBinding.swipe.isRefreshing = false
    }

    override fun onLoadMoreRequested() {
        // more = true continues paging, unlike refresh and filter changes, which set page to 1
        // first.
        mViewModel.getEventMsg(more = true, show = true)
    }

}
