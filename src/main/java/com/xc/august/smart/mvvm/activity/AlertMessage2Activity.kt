/*
 * Shows a device's alert messages in a paged list with filter, date and edit-to-delete controls,
 * while AlertMessage2ViewModel holds the data and paging state. initData reads the device id,
 * wires the toolbar, filter and date controls and starts the first getEventMsg; initObserve reacts
 * to the view model's LiveData and attaches each adapter it posts to the RecyclerView together
 * with its click routing. Taps open SD-card history, cloud video or picture screens, or a
 * lock-user naming screen whose result comes back through lockNameStart. The view model's edit
 * flag switches the list between viewing and multi-select deletion, and in this activity closeEdit
 * is the only code that turns it off.
 */
package com.xc.august.smart.mvvm.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradalia.lib.util.logE
import com.bradalia.lib.util.showToast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.haibin.calendarview.CalUtils
import com.jaeger.library.StatusBarUtil
import com.xc.august.ipc.Ipc
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityAlertMessageBinding
import com.xc.august.smart.dialog.SureDialog
import com.xc.august.smart.dialog.TipTextDialog
import com.xc.august.smart.entries.OptionLevel
import com.xc.august.smart.entries.uniform.CID
import com.xc.august.smart.entries.uniform.InputType
import com.xc.august.smart.extension.string
import com.xc.august.smart.flutter.FlutterPageRouter
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.AlertMessage2ViewModel
import com.xc.august.smart.pop.CalPop
import com.xc.august.smart.pop.DropMenuPop
import com.xc.august.smart.utils.ConnectPool
import com.xc.august.smart.utils.NoDoubleClickListener
import com.xc.august.smart.utils.TimeFormat

class AlertMessage2Activity : MiddleActivity<ActivityAlertMessageBinding, AlertMessage2ViewModel>(),
    BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Created on the first tap of the date control and reused afterwards, so its callbacks are
     * registered only once.
     */
    var calPop: CalPop? = null

    override fun initObserve() {
        // Only a true value changes the toolbar and shows the edit icon; false leaves the icon as
        // it is.
        mViewModel.own.observe(this) {
            if (it) mBinding.toolbar.setRightImagView(R.drawable.deivce_image_editor_icon)
        }
        mViewModel.title.observe(this) {
            mBinding.toolbar.setCenterTitle(it)
        }
        // Runs every time the view model posts an adapter, so the layout manager, load-more hook,
        // empty view, child-click routing and swipe-refresh listener are all set up again for the
        // new instance.
        mViewModel.mAdapter.observe(this@AlertMessage2Activity) {
            mBinding.deviceMsgRv.layoutManager = LinearLayoutManager(this@AlertMessage2Activity)
            it.setOnLoadMoreListener(this@AlertMessage2Activity, mBinding.deviceMsgRv)
            it.setEmptyView(R.layout.empty_message_view)
            mBinding.deviceMsgRv.adapter = it
            // Routes child clicks by view id: the SD-card control, the cloud control, and any
            // other child, which is either a selection toggle in edit mode or a lock-user naming
            // action.
            it.setOnItemChildClickListener { _, view, i ->
                val mixInfo = it.getItem(i)!!
                when (view.id) {
                    R.id.fan_alert_sd -> {
                        // Registers a fresh Ipc from ConnectPool for this device before
                        // LanBallHistoryActivity opens; this is skipped when did is null.
                        mViewModel.did?.let { did -> Ipc.INSTANCE.setNewIpc(ConnectPool.INSTANCE.newIpc(did)) }
                        val intent = Intent(this@AlertMessage2Activity, LanBallHistoryActivity::class.java)
                        intent.putExtra("did", mViewModel.did)
                        // Passes the last entry of pintList as the start time.
                        intent.putExtra("time", mixInfo.event.pintList.last())
                        startActivity(intent)
                    }
                    R.id.fan_alert_cloud -> {
                        val info = it.getItem(i)!!
                        "cid = ${info.event.cid}  ${info.event.pintList} ".logE()
                        // 编辑删除
                        if (mViewModel.edit) {
                            // In edit mode a tap only toggles selection. The model flag is flipped
                            // first, and the CheckBox is updated only if its row is on screen,
                            // because getViewByPosition returns null otherwise.
                            info.checked = !info.checked
                            it.getViewByPosition(i, R.id.ck_sd)?.let { v ->
                                (v as CheckBox).isChecked = info.checked
                            }
                            mViewModel.isDelete()
                            return@setOnItemChildClickListener
                        }
                        // If cloud storage is disabled, taps outside edit mode do nothing.
                        if (!mViewModel.isCSEnable) return@setOnItemChildClickListener
                        val mixInfo = info.event
                        // Playback is allowed when the service is bought, when the entry has
                        // csState 12, or when cloud is 0. In every other case the user sees either
                        // a purchase prompt (owner) or a plain tip.
                        if (mViewModel.buy || mixInfo.csState == 12 || mViewModel.cloud == 0) {
                            // Entries with csState 13 get no response even when playback is
                            // allowed.
                            if (info.event.csState != 13) {
                                when (mixInfo.csState) {
                                    // 上传中
                                    0 -> {
                                        showToast(string(R.string.cloud_video_uploading))
                                    }

                                    // 服务已过期
                                    9 -> {
                                        showToast(string(R.string.cloud_video_expired))
                                    }

                                    // 上传失败
                                    10 -> {
                                        showToast(string(R.string.cloud_video_upload_fail))
                                    }

                                    // States 11 and 1 both open a player, and "progress" is true
                                    // only for state 1. Spec 17 uses LanBallCloudActivity and all
                                    // other specs use CloudHistoryVideoActivity.
                                    11, 1 -> {
                                        if (mViewModel.spec == 17) {
                                            val intent = Intent(this, LanBallCloudActivity::class.java)
                                            intent.putExtra("data", mixInfo.toByteArray())
                                            intent.putExtra("did", mViewModel.did)
                                            // Integer division drops the remainder, so a
                                            // videoDuration of 65500 gives max 65.
                                            intent.putExtra("max", (mixInfo.videoDuration / 1000).toInt())
                                            intent.putExtra("progress", mixInfo.csState == 1)
                                            intent.putExtra("startTime", mixInfo.pintList.last())
                                            startActivity(intent)
                                        } else {
                                            val intent = Intent(this, CloudHistoryVideoActivity::class.java)
                                            intent.putExtra("bytes", mixInfo.toByteArray())
                                            // Keeps only the text after the last ".com/" in the
                                            // first path string. This requires pstrList to have at
                                            // least one element.
                                            intent.putExtra("url", mixInfo.pstrList[0].toString().substringAfterLast(".com/"))
                                            intent.putExtra(
                                                "date",
                                                TimeFormat.formatTimeYMD(mixInfo.timestamp * 1000)
                                            )
                                            intent.putExtra("channel", mViewModel.channel)
                                            intent.putExtra("did", mViewModel.did)
                                            intent.putExtra("max", (mixInfo.videoDuration / 1000).toInt())
                                            intent.putExtra("progress", mixInfo.csState == 1)
                                            intent.putExtra("ratio", mViewModel.ratio)
                                            intent.putExtra("rotate", mViewModel.rotate)
                                            // render is 1 only when pintList[4] equals 101. Any
                                            // other value gives 0, and so does an exception such
                                            // as a list with fewer than five entries.
                                            val render = try {
                                                if (mixInfo.pintList[4] == 101L) 1 else 0
                                            } catch (e: Exception) {
                                                0
                                            }
                                            intent.putExtra("render", render)
                                            startActivity(intent)
                                        }
                                    }

                                    8 -> {
                                        // The no-video tip appears only when the entry has at
                                        // least one path string; an empty list gives no feedback.
                                        if (mixInfo.pstrList.isNotEmpty()) {
                                            TipTextDialog(string(R.string.message_no_video)).show(
                                                supportFragmentManager,
                                                "TipTextDialog"
                                            )
                                        }
                                    }

                                    12 -> {
                                        if (mixInfo.pstrList.isNotEmpty()) {
                                            val fileName = mixInfo.pstrList[0].toString().substringAfterLast(".com/")
                                                .substringBeforeLast(".xc")
                                            val intent = Intent(this, CloudBigPicActivity::class.java)
                                            intent.putExtra("mixInfo", mixInfo)
                                            intent.putExtra("did", mViewModel.did)
                                            intent.putExtra("name", mViewModel.deviceName)
                                            intent.putExtra("buy", mViewModel.buy)
                                            intent.putExtra("hotIpc", info.hotIpc)
                                            intent.putExtra("rotate", mViewModel.rotate)
                                            startActivity(intent)
                                        }
                                    }
                                }
                            }
                        } else {
                            // Only an owner is offered the CloudVideoOrder2Activity purchase flow.
                            // Other users get an informational dialog.
                            if (mViewModel.own.value == true) {
                                val dialog = SureDialog(string(R.string.open_cloud_video_service_tip))
                                dialog.l = {
                                    val intent = Intent(this, CloudVideoOrder2Activity::class.java)
                                    intent.putExtra("did", mViewModel.did)
                                    intent.putExtra("name", getIntent().getStringExtra("name"))
                                    startActivity(intent)
                                }
                                dialog.show(
                                    supportFragmentManager,
                                    "SureDialog"
                                )
                            } else {
                                val dialog = TipTextDialog(string(R.string.device_no_icloud_service_tip))
                                dialog.show(supportFragmentManager, "TipTextDialog")
                            }
                        }

                    }
                    else -> {
                        if (mViewModel.edit) {
                            val info = it.getItem(i)!!
                            info.checked = !info.checked
                            it.getViewByPosition(i, R.id.ck_sd)?.let { v ->
                                (v as CheckBox).isChecked = info.checked
                            }
                            mViewModel.isDelete()
                            return@setOnItemChildClickListener
                        }

                        val message = it.getItem(i)!!
                        val event = message.event
                        // Only EXCEPTION or STATECHANGE events whose first int is 128 qualify.
                        // STATECHANGE keeps the type and the user index in separate slots, while
                        // EXCEPTION packs both into pintList[1]. For example, 0x00030005 gives
                        // type 3 and user index 5.
                        if ((event.cid == CID.EXCEPTION.id || event.cid == CID.STATECHANGE.id) && event.pintList[0].toInt() == 128) {
                            val type = if (event.cid == CID.STATECHANGE.id) {
                                event.pintList[1]
                            } else {
                                (event.pintList[1] shr 16)
                            }

                            if (type in listOf(2L, 3L, 4L, 6L, 9L, 10L)) {
                                val userIndex = if (event.cid == CID.STATECHANGE.id) {
                                    event.pintList[2]
                                } else {
                                    event.pintList[1] and 0xFFFFL
                                }
                                // The index is stored on the adapter before the naming screen
                                // opens, so that the result handler can edit this user.
                                it.lockUserIdx = userIndex
                                val intent = Intent(this@AlertMessage2Activity, ManualInputActivity::class.java)
                                intent.putExtra("type", InputType.LOCKNAME)
                                lockNameStart.launch(intent)
                            }
                        }
                    }
                }
            }

            // Going back to page 1 makes getEventMsg reload the list from the start instead of
            // appending.
            mBinding.swipe.setOnRefreshListener {
                mViewModel.page = 1
                mViewModel.getEventMsg(show = true)
            }
        }


        // The posted value is ignored, and each emission opens the filter menu.
        mViewModel.mShow.observe(this@AlertMessage2Activity) {
            showPop()
        }

        mViewModel.mDelete.observe(this@AlertMessage2Activity) {
            mBinding.delete.isEnabled = it
        }
        // Leaves edit mode when the view model signals a reset, for example after the list
        // changes. Outside edit mode it does nothing.
        mViewModel.reset.observe(this@AlertMessage2Activity) {
            if (mViewModel.edit) {
                closeEdit()
            }
        }
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity reaches STARTED, as the Activity Result API requires.
     */
    val lockNameStart: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            // A missing extra becomes an empty name instead of null.
            val name = data?.getStringExtra("data") ?: ""

            // The visible range is passed along with the name, so sLPwdEdit can work on the rows
            // currently on screen.
            val layoutManager = (mBinding.deviceMsgRv.layoutManager as LinearLayoutManager)
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

            mViewModel.sLPwdEdit(name, firstVisibleItem, lastVisibleItem)
        }
    }

    override fun initData() {
        // did has to be set here, before getEventMsg, setRead and any tap that reads it.
        mViewModel.did = intent.getStringExtra("did")
        mBinding.toolbar.l = {
            when (it.id) {
                // In edit mode, back leaves edit mode instead of closing the screen.
                R.id.rl_back -> {
                    if (mViewModel.edit) {
                        closeEdit()
                    } else {
                        finish()
                    }
                }

                // Enters edit mode: a select-all text replaces the edit icon, the delete bar
                // appears, and a close icon replaces the back arrow.
                R.id.rl_right -> {
                    if (!mViewModel.edit) {
                        mBinding.toolbar.setRightTvTitle(string(R.string.choose_all))
                        mViewModel.edit = true
                        mBinding.delete.visibility = View.VISIBLE
                        mBinding.toolbar.setleftImagView(R.drawable.black_close_icon)
                        mBinding.toolbar.setViewVisibility(text = true, right = false)
                    }
                }
                // Works as a toggle. If everything is selected it clears the selection, otherwise
                // it selects all. The label is then updated to offer the opposite action.
                R.id.tv_right -> {
                    if (mViewModel.isAll()) {
                        mViewModel.mAdapter.value?.cancelAll()
                        mViewModel.isDelete()
                        mBinding.toolbar.setRightTvTitle(string(R.string.choose_all))
                    } else {
                        mViewModel.mAdapter.value?.checkedAll()
                        mViewModel.isDelete()
                        mBinding.toolbar.setRightTvTitle(string(R.string.select_cancel))
                    }
                }
            }
        }

        mBinding.filterContainer.setOnClickListener {
            // Ignored until the view model has loaded pickers, because showPop dereferences
            // pickers with !!.
            if (mViewModel.pickers == null) return@setOnClickListener
            it.isSelected = !it.isSelected
            showPop()
        }


        mBinding.dateContainer.setOnClickListener(NoDoubleClickListener({ v ->
            if (calPop == null) {
                calPop = CalPop(this, CalPop.CLOUD, mViewModel.did,true)
                // Picking a date resets paging to page 1 and builds front_start and front_end from
                // the chosen day plus the start and end times, then reloads. For example, day
                // 2024-3-5 with start "00:00" gives "2024-3-5 00:00". The month and day are not
                // zero-padded.
                calPop?.date = { calendar, start, end ->
                    mViewModel.page = 1
                    val yearMonthDay =
                        "${calendar.year}-${calendar.month}-${calendar.day}"
                    mBinding.date.text = "${calendar.month}-${calendar.day}"
                    mViewModel.front_start = "$yearMonthDay $start"
                    mViewModel.front_end = "$yearMonthDay $end"
                    mViewModel.getEventMsg()
                    if (mViewModel.edit) {
                        closeEdit()
                    }
                }
                // Clears the control's selected state however the popup is closed.
                calPop?.onDismiss = {
                    v.isSelected = false
                }
            }


            // The selected state is flipped before showing, so it stays highlighted while the
            // popup is open.
            v.isSelected = !v.isSelected
            calPop?.showPop(v)
        }))

        // The label starts as the "all" text until a date is chosen.
        mBinding.date.text = string(R.string.all)
        mViewModel.getEventMsg()
        mViewModel.setRead()

        mBinding.delete.setOnClickListener {
            mViewModel.delete(supportFragmentManager)
        }
    }

    /**
     * Reverses what the rl_right branch sets up. The selection flags on items are not cleared
     * here.
     */
    private fun closeEdit() {
        mViewModel.edit = false
        mBinding.delete.visibility = View.GONE
        mBinding.toolbar.setleftImagView(R.drawable.black_back_icon)
        mBinding.toolbar.setViewVisibility(text = false, right = true)
    }


    private fun showPop() {
        // A new menu is built on every call, so only the listener of the current popup is active.
        val pop = DropMenuPop(this)
        pop.listener = listener@{
            // A null selection changes nothing.
            if (it == null) return@listener
            mViewModel.page = 1
            mViewModel.pickup = 0
            // A non-empty key sets a filter, and a null or empty key resets to all event ids. In
            // both cases paging restarts at 1 and pickup is reset to 0.
            if (it.key != null && it.key.isNotEmpty()) {
                mViewModel.resetEventIds()
                val key = it.key

                // Only key "83" reads pickup from extra, and a missing extra gives 0.
                if (it.key == "83") {
                    mViewModel.pickup = it.extra?.toInt() ?: 0
                }

                // The key must parse as a Long, otherwise toLong throws.
                val value = key.toLong()
                mViewModel.eventIds.clear()
                mViewModel.objIds.clear()
                // 二级属性
                if (it.level == OptionLevel.Second) {
                    mViewModel.objIds.add(key)
                    mViewModel.eventIds.add(it.parentValue.toLong())
                } else {
                    mViewModel.eventIds.add(value)
                }
            } else {
                mViewModel.resetEventIds()
            }
            // The filter label shows the chosen option's value, and the list reloads with the new
            // ids.
            mBinding.filter.text = it.value
            mViewModel.getEventMsg()
            if (mViewModel.edit) {
                closeEdit()
            }
        }

        pop.onDismiss = {
            mBinding.filterContainer.isSelected = false
        }

        // Reaching this line requires pickers to be non-null. The filter click handler checks for
        // that, but the mShow observer calls showPop without a check.
        pop.showPop(mBinding.filterContainer, mViewModel.pickers!!)
    }

    override fun reload() {
    }

    /**
     * Every close path, including the toolbar back button, first reports "__messageRead__" to the
     * Flutter router and then calls homeFinish.
     */
    override fun finish() {
        FlutterPageRouter.sharedInstance().setResult(this, "__messageRead__")
        homeFinish()
    }

    override fun onDestroy() {
        // Sets CalUtils' shared init flag before the activity is torn down.
        CalUtils.getInstance().init = true
        super.onDestroy()
    }

    override fun initStatusBar() {
        // A white status bar together with the light-status-bar flag, so the system draws dark
        // icons on it.
        StatusBarUtil.setColor(this, Color.WHITE, 0)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /**
     * Stops the swipe refresh spinner once loading ends.
     */
    override fun onRefreshEnd() {
        mBinding.swipe.isRefreshing = false
    }

    /**
     * Loads the next page for the adapter's load-more trigger, passing more = true.
     */
    override fun onLoadMoreRequested() {
        mViewModel.getEventMsg(more = true, show = true)
    }
}
